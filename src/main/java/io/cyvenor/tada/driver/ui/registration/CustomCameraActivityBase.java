/*
 * Injects CustomCameraActivity from a per-activity Hilt component and provides Hilt's view-model
 * factory, directly on top of AppCompatActivity. The constructor registers a context-available
 * listener that triggers a one-time injection through the component from componentManager().
 * onCreate binds the manager's saved-state holder, and onDestroy clears it. Concrete subclasses
 * must be CustomCameraActivity instances, because injection casts this instance to that type.
 */
package io.cyvenor.tada.driver.ui.registration;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class CustomCameraActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Monitor used only in componentManager() to serialise the first creation of the manager.
    */
   private final Object componentManagerLock = new Object();

   /**
    * Volatile so that the unlocked read in componentManager() never sees a partly built manager.
    */
   private volatile ActivityComponentManager componentManagerCache;

   private SavedStateHandleHolder savedStateHandleHolder;

   /**
    * Ensures that only the first context-available callback performs injection.
    */
   private boolean injected = false;

   CustomCameraActivityBase() {
      // Registering the listener from the constructor makes injection happen when the context is
      // first available, before subclass onCreate code reads injected fields.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
               CustomCameraActivityBase.this.injectActivity();
            }
         });
   }

   private void initSavedStateHandle() {
      // Binding is skipped when the application is not a GeneratedComponentManager. In that case
      // the field stays null, which onDestroy checks for.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder receives the activity's default creation extras.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Returns Hilt's activity factory wrapped around the superclass default, which covers view
      // models that Hilt does not create.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Called after super.onCreate, by which time injection has already run through the context
      // listener.
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Copied into a local, then null-checked, because the holder is only set when
      // initSavedStateHandle found a generated component.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * Builds the manager for this activity. componentManager() invokes it at most once, under its
    * lock.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectActivity() {
      if (!this.injected) {
         // Marking the activity as injected comes first. The following call casts the component to
         // CustomCameraActivityInjector and this instance to CustomCameraActivity, and either cast
         // fails with ClassCastException on a mismatch.
         this.injected = true;
         ((CustomCameraActivityInjector)this.generatedComponent()).injectCustomCameraActivity((CustomCameraActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   // Created lazily, at most once.
   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked creation: the outer test avoids locking once the cache is set, and the
      // inner test prevents duplicate creation under contention.
      if (this.componentManagerCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = this.createComponentManager();
            }
         }
      }
      return this.componentManagerCache;
   }
}

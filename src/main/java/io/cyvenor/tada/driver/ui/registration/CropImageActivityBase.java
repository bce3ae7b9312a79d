/*
 * Gives CropImageActivity its dependencies from a per-activity Hilt component and supplies Hilt's
 * view-model factory. The constructor registers a context-available listener that injects the
 * activity once, using the component reached through componentManager(). onCreate then binds a
 * saved-state holder from that same manager, and onDestroy clears it. Any concrete subclass must
 * be a CropImageActivity, because injection casts this instance to that type.
 */
package io.cyvenor.tada.driver.ui.registration;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class CropImageActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Lock object for the second, locked check in componentManager(), so that two threads cannot
    * both create a manager.
    */
   private final Object componentManagerLock = new Object();

   /**
    * Volatile, so a manager assigned under the lock is fully visible to threads that read it on
    * the unlocked fast path.
    */
   private volatile ActivityComponentManager componentManagerCache;

   private SavedStateHandleHolder savedStateHandleHolder;

   /**
    * Guards injectActivity so that a repeated context-available callback does not inject the
    * fields a second time.
    */
   private boolean injected = false;

   CropImageActivityBase() {
      // Registering here, before any lifecycle callback, means injection runs as soon as the
      // activity's context becomes available. That is ahead of the body of any subclass onCreate.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
               CropImageActivityBase.this.injectActivity();
            }
         });
   }

   private void initSavedStateHandle() {
      // The holder is bound only when the application exposes a generated component. Otherwise
      // savedStateHandleHolder stays null and onDestroy skips clearing it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // When the holder reports itself invalid, it is given this activity's default view-model
         // creation extras.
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
      // Wraps the superclass factory, so Hilt view models are created with their injected
      // dependencies and other view models fall back to the wrapped factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so by this point the context listener has already injected the
      // fields.
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // This is null when the application was not a GeneratedComponentManager at onCreate.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * Hook that componentManager() calls once, while holding the lock, to build the cached manager.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectActivity() {
      if (!this.injected) {
         // The flag is set before the call. The call casts the component to
         // CropImageActivityInjector and this instance to CropImageActivity, and it throws
         // ClassCastException if either does not match.
         this.injected = true;
         ((CropImageActivityInjector)this.generatedComponent()).injectCropImageActivity((CropImageActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   // Created lazily, at most once.
   @Override
   public final ActivityComponentManager componentManager() {
      // The unlocked check keeps later calls cheap. The repeated check under the lock stops a
      // second thread from replacing a manager that another thread has just created.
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

/*
 * Base activity that handles dependency injection and saved-state setup for the VTI registration
 * activity. A context-available listener added in the constructor calls injectOnce, which casts
 * the component to RegistrationVtiActivityComponent and injects this instance exactly once.
 * onCreate fetches the SavedStateHandleHolder from the lazily built ActivityComponentManager, and
 * onDestroy clears it. The default view-model factory comes from the Hilt activity factory, which
 * wraps the superclass factory.
 */
package io.cyvenor.tada.driver.ui.registration.vti;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

public abstract class RegistrationVtiActivityBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the unsynchronized first check in componentManager cannot observe a partly built
    * manager.
    */
   private volatile ActivityComponentManager componentManagerCache;
   private final Object lock = new Object();
   /**
    * Guards injectOnce so that a later context-available callback does not inject the activity
    * again.
    */
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   RegistrationVtiActivityBase() {
      // Adding the listener here ensures injection runs inside ComponentActivity.onCreate, before
      // subclass code that follows super.onCreate.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            RegistrationVtiActivityBase.this.injectOnce();
         }
      });
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Needs super.onCreate to have run first, so default view-model creation extras are
      // available.
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }
   }

   private void initSavedStateHandle() {
      // The holder is set only when the application is a GeneratedComponentManager; otherwise it
      // remains null and onDestroy does nothing with it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManagerCache == null) {
         synchronized (this.lock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = this.createComponentManager();
            }
         }
      }

      return this.componentManagerCache;
   }

   protected void injectOnce() {
      if (!this.injected) {
         // Marked before injecting, so an exception during injection does not cause a retry.
         this.injected = true;
         ((RegistrationVtiActivityComponent)this.generatedComponent()).injectRegistrationVtiActivity((RegistrationVtiActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

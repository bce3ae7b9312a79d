/*
 * Connects RegistrationInsuranceActivity, a BaseRegistrationActivity, to a per-activity Hilt
 * component and to Hilt's view-model factory. The constructor registers a context-available
 * listener that injects the activity once, via the component from componentManager(). onCreate
 * binds that manager's saved-state holder, and onDestroy clears it. Subclasses must be
 * RegistrationInsuranceActivity, because injection casts this instance to that type.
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

public abstract class RegistrationInsuranceActivityBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
   /**
    * Synchronisation target for creating componentManagerCache exactly once.
    */
   private final Object componentManagerLock = new Object();

   /**
    * Volatile so that lock-free readers see a completely constructed manager.
    */
   private volatile ActivityComponentManager componentManagerCache;

   private SavedStateHandleHolder savedStateHandleHolder;

   /**
    * Prevents a second injection on repeated context-available callbacks.
    */
   private boolean injected = false;

   RegistrationInsuranceActivityBase() {
      // Setting up the listener in the constructor ensures injection occurs as soon as the context
      // is ready, before subclass onCreate code.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
               RegistrationInsuranceActivityBase.this.injectActivity();
            }
         });
   }

   private void initSavedStateHandle() {
      // No holder is bound unless the application is a GeneratedComponentManager, which leaves the
      // field null for onDestroy to skip.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given the activity's default view-model creation extras.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * Called once, within the locked block of componentManager(), to make the cached manager.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectActivity() {
      if (!this.injected) {
         // The flag precedes the call. The call casts the component to
         // RegistrationInsuranceActivityInjector and this instance to
         // RegistrationInsuranceActivity, and it throws ClassCastException if either is wrong.
         this.injected = true;
         ((RegistrationInsuranceActivityInjector)this.generatedComponent()).injectRegistrationInsuranceActivity((RegistrationInsuranceActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass default so Hilt can create injected view models, with everything else
      // handled by the wrapped factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Follows super.onCreate, when injection from the context listener has already happened.
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Read into a local and null-checked, because it is set only when a generated component was
      // found at onCreate.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   // Created lazily, at most once.
   @Override
   public final ActivityComponentManager componentManager() {
      // The outer null test avoids locking on later calls. The inner one, under the lock, stops
      // two threads from each creating a manager.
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

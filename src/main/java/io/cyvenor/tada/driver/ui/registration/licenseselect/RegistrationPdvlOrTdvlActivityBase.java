/*
 * Injection runs from a context listener added in the constructor, which ComponentActivity fires
 * inside super.onCreate. Both injection and the view model factory use generatedComponent, backed
 * by a lazily created ActivityComponentManager. After super.onCreate, the saved-state holder is
 * taken if the application holds a generated component, and onDestroy clears it.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect;

import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity;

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

/**
 * Base for RegistrationPdvlOrTdvlActivity that ties Hilt injection and the saved-state holder
 * to the activity lifecycle.
 */
public abstract class RegistrationPdvlOrTdvlActivityBase extends BaseRegistrationActivity implements GeneratedComponentManagerHolder {
   /**
    * Guards only the first creation of componentManagerCache.
    */
   private final Object componentManagerLock = new Object();

   /**
    * volatile so a thread that reads a non-null cache also sees the fully built manager.
    */
   private volatile ActivityComponentManager componentManagerCache;

   /**
    * Stays null when the application holds no generated component; onDestroy then skips clearing
    * it.
    */
   private SavedStateHandleHolder savedStateHandleHolder;

   /**
    * Makes injectActivity a one-shot call.
    */
   private boolean injected = false;

   RegistrationPdvlOrTdvlActivityBase() {
      // Registering in the constructor puts the listener in place before the context becomes
      // available.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
               RegistrationPdvlOrTdvlActivityBase.this.injectActivity();
            }
         });
   }

   /**
    * An invalid holder is given this activity's default view model creation extras.
    */
   private void initSavedStateHandle() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * componentManager() calls this factory at most once.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectActivity() {
      if (!this.injected) {
         // The flag is set before the inject call, so a repeated call returns at once, even one
         // made during injection.
         this.injected = true;
         ((RegistrationPdvlOrTdvlActivityInjector)this.generatedComponent()).injectRegistrationPdvlOrTdvlActivity((RegistrationPdvlOrTdvlActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so that Hilt can create this activity's view models.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      // The holder is cleared only after the superclass has finished destroying the activity.
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   // Created lazily, at most once.
   @Override
   public final ActivityComponentManager componentManager() {
      // The unlocked check skips the lock once the cache is set. The locked check stops two
      // threads that both saw null from each building a manager.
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

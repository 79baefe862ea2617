/*
 * Registers DashboardViewModel with Hilt in two steps. KeyModule, in the activity-retained
 * component, adds the class to the key set of injectable ViewModels. BindsModule, in the ViewModel
 * component, puts the injected instance into the map that a requested key is looked up in. Both
 * entries are keyed by class name through a lazy class key.
 */
package com.taldera.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = DashboardViewModel.class
)
public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DashboardViewModel.class)
    public static boolean provide() {
      // The boolean carries no meaning; only the key's presence in the set marks the class as
      // known.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DashboardViewModel.class)
    public abstract ViewModel binds(DashboardViewModel vm);
  }
}

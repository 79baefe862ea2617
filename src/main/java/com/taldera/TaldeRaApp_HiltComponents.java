/*
 * Declares the dependency-injection component tree that Dagger and Hilt turn into working classes.
 * SingletonC is the root, and each nested builder module attaches one child component. The main
 * chain runs singleton, activity-retained, activity, fragment, view-with-fragment; service sits
 * under singleton, view-model under activity-retained, and view under activity. Each component
 * lists the modules whose bindings it holds and the injector or entry-point interfaces through
 * which Android classes and Hilt's managers reach it. Its scope annotation ties scoped objects to
 * one instance of that component, so such an object is shared only within that instance.
 */
package com.taldera;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.taldera.data.receiver.BootReceiver_GeneratedInjector;
import com.taldera.data.receiver.SmsBroadcastReceiver_GeneratedInjector;
import com.taldera.data.worker.ReminderWorker_HiltModule;
import com.taldera.data.worker.SmsNotificationWorker_HiltModule;
import com.taldera.di.AppModule;
import com.taldera.presentation.MainActivity_GeneratedInjector;
import com.taldera.presentation.viewmodel.AccountViewModel_HiltModules;
import com.taldera.presentation.viewmodel.CategoryViewModel_HiltModules;
import com.taldera.presentation.viewmodel.DashboardViewModel_HiltModules;
import com.taldera.presentation.viewmodel.NotificationsViewModel_HiltModules;
import com.taldera.presentation.viewmodel.ReminderViewModel_HiltModules;
import com.taldera.presentation.viewmodel.SettingsViewModel_HiltModules;
import com.taldera.presentation.viewmodel.TransactionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class TaldeRaApp_HiltComponents {
  /**
   * Private constructor: the class only namespaces the nested components and modules.
   */
  private TaldeRaApp_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC as a subcomponent makes it a child of whichever component installs
   * this module, which is SingletonC. DisableInstallInCheck lets Hilt accept the module without an
   * InstallIn annotation because the component lists it directly.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * Exposes this subcomponent's Builder under Hilt's generic ActivityRetainedComponentBuilder
     * type, which is the type Hilt's component managers ask for. Every builder module below
     * repeats this pairing of subcomponent and builder binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components sit directly under the singleton and can use
   * its bindings.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so activity components are children of the activity-retained
   * component, one level below the singleton.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so view-model components are siblings of activity
   * components and cannot see activity-scoped bindings.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC can use activity bindings but not fragment bindings.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC the activity component's child.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so only views built with a fragment get fragment-level bindings.
   */
  @Module(
      subcomponents = TaldeRaApp_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component with Singleton scope. AppModule, ApplicationContextModule, the worker factory
   * module and the two worker modules register their bindings here, so the HiltWorkerFactory
   * injected into TaldeRaApp can build ReminderWorker and SmsNotificationWorker with singleton
   * dependencies. Because this class implements the injector interfaces of TaldeRaApp,
   * BootReceiver and SmsBroadcastReceiver, those three are injected from this component and can
   * receive only singleton-level bindings.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ReminderWorker_HiltModule.class,
          SmsNotificationWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TaldeRaApp_GeneratedInjector,
      BootReceiver_GeneratedInjector,
      SmsBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each view model's KeyModule sits here, one level above ViewModelC, while its matching
   * BindsModule is in ViewModelC. The same seven view models appear in both lists, so a new view
   * model needs an entry in each. Hilt's lifecycle and saved-state modules are installed here too,
   * so descendants can use their bindings.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          ReminderViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TransactionViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's activity-retained component manager gets this builder through the entry point that
    // SingletonC implements, and it keeps one ActivityRetainedC for an activity across
    // configuration changes.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Only MainActivity is injected here, through MainActivity_GeneratedInjector. The view-model
   * factory entry points let Hilt give that activity a factory that creates view models from
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-scoped child of ActivityC. It holds no app modules, only the builder for
   * view-with-fragment components, and it gives fragments the default view-model factory entry
   * point.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Uses the same ViewScoped annotation as ViewC but is a separate component under FragmentC, so a
   * view-scoped object is never shared between the two.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds each view model's BindsModule together with Hilt's view-model factory module.
   * ViewModelScoped objects live as long as one ViewModelC, which serves a single view-model
   * instance.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          ReminderViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TransactionViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service-scoped child of SingletonC with no app modules, so services see only singleton
   * bindings plus Hilt's own.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}

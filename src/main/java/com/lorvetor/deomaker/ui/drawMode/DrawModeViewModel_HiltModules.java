/*
 * Registers DrawModeViewModel with Hilt under its fully qualified class name through two modules
 * in different components: BindsModule maps that name to the view model in the view model
 * component, and KeyModule adds the same name to a key set in the activity-retained component.
 */
package com.lorvetor.deomaker.ui.drawMode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrawModeViewModel_HiltModules {
  private DrawModeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class name, so lookups must use this exact string.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lorvetor.deomaker.ui.drawMode.DrawModeViewModel")
    public abstract ViewModel binds(DrawModeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Kept identical to the StringKey in BindsModule so the key set and the map entry name the
      // same view model.
      return "com.lorvetor.deomaker.ui.drawMode.DrawModeViewModel";
    }
  }
}

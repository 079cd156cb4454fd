package com.lorvetor.deomaker.ui.drawMode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrawModeViewModel_HiltModules {
  private DrawModeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay equal to the string KeyModule.provide() returns; renaming only one
     * breaks the pairing between the two registrations.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorvetor.deomaker.ui.drawMode.DrawModeViewModel")
    public abstract ViewModel binds(DrawModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {

    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.lorvetor.deomaker.ui.drawMode.DrawModeViewModel";
    }
  }
}

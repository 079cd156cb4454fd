package com.lorvetor.deomaker.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedEditorViewModel_HiltModules {
  private SharedEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay equal to the string KeyModule.provide() returns; if either is renamed
     * alone, the two registrations stop matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorvetor.deomaker.ui.SharedEditorViewModel")
    public abstract ViewModel binds(SharedEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {

    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.lorvetor.deomaker.ui.SharedEditorViewModel";
    }
  }
}

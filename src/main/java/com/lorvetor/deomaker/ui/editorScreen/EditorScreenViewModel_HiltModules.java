package com.lorvetor.deomaker.ui.editorScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditorScreenViewModel_HiltModules {
  private EditorScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide() exactly. Otherwise the map
     * entry and the key set disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorvetor.deomaker.ui.editorScreen.EditorScreenViewModel")
    public abstract ViewModel binds(EditorScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the fully qualified class name to a set. It must stay identical to the StringKey on
     * binds.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorvetor.deomaker.ui.editorScreen.EditorScreenViewModel";
    }
  }
}

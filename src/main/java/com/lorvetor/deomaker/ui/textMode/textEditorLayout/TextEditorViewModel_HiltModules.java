/*
 * Registers TextEditorViewModel with Hilt under its fully qualified class name, including the
 * textEditorLayout package: BindsModule maps that string to the instance in the
 * ViewModelComponent, and KeyModule adds the same string to the key set in the
 * ActivityRetainedComponent.
 */
package com.lorvetor.deomaker.ui.textMode.textEditorLayout;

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

public final class TextEditorViewModel_HiltModules {
  private TextEditorViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide() must remain identical, including
     * the full package path, or the key set and the view model map will disagree on this view
     * model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lorvetor.deomaker.ui.textMode.textEditorLayout.TextEditorViewModel")
    public abstract ViewModel binds(TextEditorViewModel vm);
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
      return "com.lorvetor.deomaker.ui.textMode.textEditorLayout.TextEditorViewModel";
    }
  }
}

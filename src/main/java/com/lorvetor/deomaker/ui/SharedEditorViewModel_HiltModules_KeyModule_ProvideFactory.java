package com.lorvetor.deomaker.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SharedEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created on first use through the holder class; sharing is fine
    // because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(SharedEditorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SharedEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

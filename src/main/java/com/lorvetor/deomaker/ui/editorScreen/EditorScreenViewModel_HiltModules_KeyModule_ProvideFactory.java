package com.lorvetor.deomaker.ui.editorScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance. The holder class delays creating it until the first
   * call.
   */
  public static EditorScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditorScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditorScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditorScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

package com.lorvetor.deomaker.ui.textMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance. The holder class delays creating it until the first
   * call.
   */
  public static TextModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TextModeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TextModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

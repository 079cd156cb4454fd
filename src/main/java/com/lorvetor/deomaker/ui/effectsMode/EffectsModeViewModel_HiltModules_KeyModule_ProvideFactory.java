package com.lorvetor.deomaker.ui.effectsMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EffectsModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance. The holder class delays creating it until the first
   * call.
   */
  public static EffectsModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EffectsModeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EffectsModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EffectsModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

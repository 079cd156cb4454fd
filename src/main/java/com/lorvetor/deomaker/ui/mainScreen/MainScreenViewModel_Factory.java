/*
 * Supplies MainScreenViewModel to Dagger: get() pulls a SavedStateHandle from the stored provider
 * and passes it to newInstance, which calls the constructor, so every get() call builds a new view
 * model.
 */
package com.lorvetor.deomaker.ui.mainScreen;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainScreenViewModel_Factory implements Factory<MainScreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MainScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MainScreenViewModel get() {
    // The provider is resolved per call, not once when the factory is built, so each view model
    // gets the handle current at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static MainScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MainScreenViewModel_Factory(savedStateHandleProvider);
  }

  public static MainScreenViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MainScreenViewModel(savedStateHandle);
  }
}

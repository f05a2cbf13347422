/*
 * Bound that BaseMVVM's view model type must meet; it adds nothing to ViewModel.
 */
package com.basemodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

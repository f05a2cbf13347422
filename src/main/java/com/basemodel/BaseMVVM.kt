/*
 * Base screen and fragment that make their view model from the subclass's first type argument and
 * their view from getViewBinding, then call the setup hooks once both exist. The fragment joins
 * the default EventBus when its view is created and leaves when the view is destroyed, so events
 * reach handleEvent only while a view exists.
 */
package com.basemodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.up.constant.EventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.ParameterizedType

/** The view model of the class's first type argument. */
@Suppress("UNCHECKED_CAST")
private fun <VM : BaseViewModel> ViewModelStoreOwner.createViewModel(): VM {
    // The runtime class's direct superclass must be parameterized with the view model first; for
    // FileHistoryFragment that is BaseMVVMFragment<HomeViewModel, ViewDataBinding>, giving
    // HomeViewModel.
    val type = javaClass.genericSuperclass as ParameterizedType
    return ViewModelProvider(this)[type.actualTypeArguments[0] as Class<VM>]
}

abstract class BaseMVVMActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity() {
    lateinit var binding: B
    var vm: VM? = null

    abstract fun getViewBinding(): B

    open fun doInit() {}

    open fun doListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made before the binding, so getViewBinding, doInit and doListener can all use vm;
        // ViewModelProvider returns the same instance across configuration changes.
        vm = createViewModel()
        binding = getViewBinding()
        setContentView(binding.root)
        doInit()
        doListener()
    }
}

abstract class BaseMVVMFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {
    val TAG: String = javaClass.simpleName
    lateinit var binding: B
    var vm: VM? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun initView() {}

    open fun doListener() {}

    @Subscribe
    open fun handleEvent(eventBean: EventBean<Any?>) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vm = createViewModel()
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        doListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}

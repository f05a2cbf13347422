/*
 * Tab pages: FileHistoryFragment fills its list from HomeViewModel, opening details on an item tap
 * and the file actions popup on the handle icon; the other two tabs are bare layouts.
 */
package com.lb.recordIdentify.frament

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.basemodel.BaseMVVMFragment
import com.basemodel.manage.PageHelper
import com.lb.recordIdentify.R
import com.lb.recordIdentify.adapter.HomeAudioListAdapter
import com.lb.recordIdentify.dialog.FileHistoryAudioHandlePop
import com.lb.recordIdentify.viewmodel.HomeViewModel
import com.lxj.xpopup.XPopup
import com.up.constant.EventBean

/** The audio library: the user's uploaded files. */
class FileHistoryFragment : BaseMVVMFragment<HomeViewModel, ViewDataBinding>() {
    /**
     * Lazy, so one adapter serves the fragment across view recreations; initView attaches it to
     * each new list.
     */
    private val adapter by lazy { HomeAudioListAdapter() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_file_history, container, false, null)

    override fun initView() {
        binding.root.findViewById<RecyclerView>(R.id.rv_audio).adapter = adapter
    }

    override fun doListener() {
        // Observed with the view's lifecycle, so the observer goes away with the view.
        vm?.audioListLiveData?.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A null item still opens the details screen, which then shows nothing from it.
        adapter.setOnItemClickListener { adapter, _, position -> PageHelper.showDetailsActivity(adapter.getItem(position)) }
        adapter.addOnItemChildClickListener(R.id.iv_handle_type) { adapter, _, position ->
            adapter.getItem(position)?.let { XPopup.Builder(context).asCustom(FileHistoryAudioHandlePop(requireContext(), it)).show() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the tab comes to the front, so changes made elsewhere show up.
        vm?.getUploadedFile(1)
    }

    /** A renamed or deleted file: the list is asked for again. */
    override fun handleEvent(eventBean: EventBean<Any?>) {
        // Other types, such as UserBiz's type 3 errors, are ignored.
        if (eventBean.type == 1 || eventBean.type == 2) vm?.getUploadedFile(1)
    }
}

class AudioToolboxFragment : Fragment(R.layout.fragment_audio_toolbox)

class MineFragment : Fragment(R.layout.fragment_mine)

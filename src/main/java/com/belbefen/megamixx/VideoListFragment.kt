/*
 * Shows the video list. onCreateView inflates the layout, puts a VideoRecyclerAdapter on the
 * recycler, makes the back button pop the navigation stack and observes VideoViewModel's load
 * state. Success hands the list to the adapter, Error shows a toast, Loading only logs, and
 * NotLoaded asks the model to load using the root view's context. root must be assigned before
 * subscribeUi runs, because the NotLoaded branch reads it.
 */
package com.belbefen.megamixx

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belbefen.megamixx.adapter.VideoRecyclerAdapter
import com.belbefen.megamixx.databinding.VideoListFragmentBinding
import com.belbefen.megamixx.utils.LoadVideo
import com.belbefen.megamixx.viewModel.VideoViewModel

class VideoListFragment : Fragment() {

    private lateinit var viewModel: VideoViewModel

    companion object {
        private const val TAG = "MovieListFragment"
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, which
     * would happen if the NotLoaded branch ran first.
     */
    private lateinit var root: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = VideoListFragmentBinding.inflate(inflater, container, false)

        root = binding.root
        binding.lifecycleOwner = viewLifecycleOwner

        // The adapter gets the hosting activity rather than this fragment.
        val adapter = VideoRecyclerAdapter(requireActivity())
        binding.videoRecycler.adapter = adapter

        binding.buttonBack.setOnClickListener {
            findNavController().popBackStack()
        }

        findNavController()

        subscribeUi(adapter)
        return root
    }

    private fun subscribeUi(adapter: VideoRecyclerAdapter) {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again with each new view.
        viewModel.load.observe(viewLifecycleOwner, { load ->
            when (load) {
                is LoadVideo.Success -> {
                    adapter.submitList(load.videoList)
                    onLoadSuccess()
                }
                is LoadVideo.Error -> onLoadError()
                is LoadVideo.Loading -> onLoadLoading()
                // Only NotLoaded starts a load, through root.context; the result arrives back here
                // as a later state.
                LoadVideo.NotLoaded -> viewModel.loadVideoList(root.context)
                // A null value (nothing set yet) is ignored.
                null -> {}
            }
        })
    }

    private fun onLoadSuccess() {
        Log.i(TAG, "onLoadSuccess()")
    }

    private fun onLoadError() {
        val message = getString(R.string.error_message)
        makeToast(message)

        Log.i(TAG, "onLoadError()")
    }

    private fun onLoadLoading() {
        Log.i(TAG, "onLoadLoading()")
    }

    private fun makeToast(line:String) {
        Toast
            .makeText(context, line, Toast.LENGTH_SHORT)
            .show()
    }
}

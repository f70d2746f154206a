/*
 * Plays one video picked by id. onCreate gets the WebViewModel first, so that onCreateView can
 * read videoId from the navigation arguments and subscribe to the model's load state. When that
 * state is Success, the matching entry's URL is played in the VideoView, which initVideoView has
 * already set up with a media controller. NotLoaded starts loadMovieList, Error shows a toast, and
 * Loading only logs.
 */
package com.belbefen.megamixx

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belbefen.megamixx.databinding.VideoFragmentBinding
import com.belbefen.megamixx.utils.LoadVideo
import com.belbefen.megamixx.viewModel.WebViewModel

class VideoFragment : Fragment() {

    private lateinit var viewModel: WebViewModel

    private var url : String = ""

    companion object {
        private val TAG = VideoFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, and it must exist before
        // onCreateView subscribes to it.
        viewModel = ViewModelProvider(this).get(WebViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: VideoFragmentBinding =
            VideoFragmentBinding.inflate(inflater, container, false)
        // With viewLifecycleOwner, binding updates stop once the view is destroyed, even if the
        // fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        Log.d(TAG, "onCreateView()")

        initVideoView(binding)
        // If the argument is missing, VideoFragmentArgs yields id 0.
        val id = VideoFragmentArgs.fromBundle(requireArguments()).videoId

        subscribeViewModel(binding, id)

        return binding.root
    }

    private fun subscribeViewModel(binding: VideoFragmentBinding, videoId: Int) {
        Log.d(TAG, "subscribeViewModel()")
        // Tying the observer to viewLifecycleOwner means a recreated view does not pile up
        // observers.
        viewModel.load.observe(viewLifecycleOwner, { load ->
            when (load) {
                is LoadVideo.Success -> {
                    // first throws NoSuchElementException if no entry has this id, for example id
                    // 0 from a missing argument.
                    val videoUrl = load.videoList.first { it.id == videoId }.url
                    binding.videoView.setVideoURI(Uri.parse(videoUrl))
                    binding.videoView.requestFocus()
                    binding.videoView.start()
                    url = videoUrl
                }
                is LoadVideo.Error -> onError()
                is LoadVideo.Loading -> onLoading()
                // Only NotLoaded starts a load; the observer then handles whatever state the model
                // emits next.
                LoadVideo.NotLoaded -> viewModel.loadMovieList(requireContext())
                // A null value (nothing set yet) is ignored.
                null -> {}
            }
        })
    }

    private fun onLoading() {
        Log.d(TAG, "onLoading()")
    }

    private fun onError() {
        val message = getString(R.string.error_message)
        makeToast(message)

        Log.d(TAG, "onError()")
    }

    private fun initVideoView(binding: VideoFragmentBinding) {
        // The controller supplies the play, pause and seek UI for the VideoView.
        binding.videoView.setMediaController(MediaController(requireContext()))
        binding.videoView.requestFocus()
    }

    private fun makeToast(line:String) {
        Toast
            .makeText(context, line, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }
}

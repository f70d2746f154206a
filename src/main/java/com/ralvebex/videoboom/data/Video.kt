package com.ralvebex.videoboom.data

import com.google.gson.annotations.SerializedName

data class Video (
	@SerializedName("id") val id : Int,
	@SerializedName("thumbnail") val thumbnail : String,
	@SerializedName("url") val url : String
)

/*
 * File name for video data, a JSON file by its extension.
 */
package com.belbefen.megamixx.utils

const val MOVIE_DATA_FILENAME = "video.json"

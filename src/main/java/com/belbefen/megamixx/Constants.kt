package com.belbefen.megamixx

const val GAME_ID = "YOUR_UNITY_GAME_ID"

const val BANNER_ID = "banner"
const val REWARDED_ID = "rewardedVideo"
const val VIDEO_ID = "video"

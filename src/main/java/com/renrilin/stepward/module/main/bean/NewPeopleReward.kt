package com.renrilin.stepward.module.main.bean

// The new-user reward the backend grants, in coins
data class NewPeopleReward(val rewardCoid: Long)

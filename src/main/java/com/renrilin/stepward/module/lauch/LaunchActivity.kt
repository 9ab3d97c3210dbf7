/*
 * An empty AppCompatActivity; the tests expect the launch screen to open it when there is no
 * network.
 */
package com.renrilin.stepward.module.lauch

import androidx.appcompat.app.AppCompatActivity

class LaunchActivity : AppCompatActivity()

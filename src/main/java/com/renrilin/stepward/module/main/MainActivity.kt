/*
 * An empty AppCompatActivity that the launch flow and DeepLinkRouter open.
 */
package com.renrilin.stepward.module.main

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()

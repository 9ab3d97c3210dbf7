// Stand-in for the AppLog SDK's tracker config class v0 (not served by any registry): the type only.
package com.bytedance.bdtracker;

public class v0 {
}

/* Stand-in for EaseUI's base Activity: a plain AppCompatActivity. */
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}

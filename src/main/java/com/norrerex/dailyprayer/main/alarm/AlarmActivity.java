/*
 * An activity with no code of its own, opened by the alarm button.
 */
package com.norrerex.dailyprayer.main.alarm;

import androidx.appcompat.app.AppCompatActivity;

public class AlarmActivity extends AppCompatActivity {
}

/*
 * An activity with no code of its own, opened by the enter button.
 */
package com.norrerex.dailyprayer.main.categorieslist;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
}

// Stand-in for AndroidX AppCompatActivity: everything comes from ComponentActivity.
package compat;

import androidx.activity.ComponentActivity;

public class CompatActivity extends ComponentActivity {
}

// Stand-in for AndroidX AppCompatActivity (shrunk f.i_2): everything comes from ComponentActivity.
package compat;

import androidx.activity.ComponentActivity;

public class CompatActivity extends ComponentActivity {
}

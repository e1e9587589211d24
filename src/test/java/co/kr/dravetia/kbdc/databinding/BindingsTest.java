/*
 * Inflates each listed view binding through its static inflate(LayoutInflater), found by
 * reflection. It then asserts that the root and every public instance field are non-null. A view a
 * binding fails to find shows up as the failing class and field name.
 */
package co.kr.dravetia.kbdc.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayoutAndBindsEveryView() throws Exception {
        // Uses a set-up AppCompatActivity's inflater, so the layouts inflate with that activity's
        // context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        Class<?>[] bindings = {ActivityPlayerBinding.class, LayoutPopupBinding.class,
                PlaySpeedItemBinding.class, PopupTextviewBinding.class, RecommendedItemBinding.class,
                SettingsItemBinding.class, SettingsListBinding.class, VideoAnotherItemBinding.class,
                VideoInfoItemBinding.class};
        for (Class<?> type : bindings) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            for (Field field : type.getFields()) {
                // Only instance fields hold the inflated views. Static fields are skipped because
                // field.get reads values from the binding object.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}

package com.teltenex.myapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltenex.myapplication.View.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as its host runs it: MainActivity under Robolectric against the back-end
 * stand-in. Prints the home screen's texts and writes target/home.png. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        waitFor("home page data", () -> ((android.widget.GridView) main.findViewById(R.id.gridView2)).getCount() > 0);
        System.out.println("Back end: " + System.getProperty("teltenex.server"));
        System.out.println("Home screen: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

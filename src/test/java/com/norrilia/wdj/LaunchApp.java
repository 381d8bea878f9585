/*
 * Runs as a JUnit case so Robolectric supplies the app's context, resources and manifest. It
 * resolves the launcher activity through the package manager instead of naming a class, builds it
 * with the launcher intent and lets queued work finish. NATIVE graphics mode lets drawing the
 * decor view produce real pixels for the picture.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the start command. It starts the stand-in server, then plays the host: launches the
 * manifest's launcher activity under Robolectric, prints the texts of its visible views and writes
 * a picture of its window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		// Gives the device an IMEI and starts the server on port 8080 before the activity asks for
		// either.
		Host.device();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is looked up by action, category and this package, so changing the
		// manifest's launcher changes what starts.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		// One idle pass of the main looper runs posted work before the screen is read.
		Host.until(() -> true);
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen of " + name + ":");
		print(root);
		// The bitmap takes the decor view's laid-out size, and drawing fills it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target folder must exist there.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/launch.png");
	}

	private static void print(View view) {
		// Hidden views and all their children are skipped.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text prints the hint in parentheses instead.
			System.out.println("  " + view.getClass().getSimpleName() + ": "
					+ (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
		if (view instanceof ViewGroup) {
			// Walks children depth first, so the printed order follows the layout tree.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}

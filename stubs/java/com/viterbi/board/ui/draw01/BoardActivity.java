/* Stand-in for the maker's drawing board module com.viterbi.board, which no registry serves (see README). */
package com.viterbi.board.ui.draw01;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.util.FileSaveUtils;
import com.viterbi.common.util.ToastUtil;

/**
 * Shows the picture of extra_image_path (faint, to trace over, when Copying) and draws on it with
 * a finger. Saving writes the picture to a file and finishes with RESULT_OK and its savePath;
 * leaving without saving gives no result.
 */
public class BoardActivity extends AppCompatActivity {
    private BoardView board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("extra_image_path"));
        board = new BoardView(this, image, getIntent().getBooleanExtra("Copying", false));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(save);
        setContentView(layout);
    }

    private void save() {
        Bitmap picture = Bitmap.createBitmap(Math.max(board.getWidth(), 1), Math.max(board.getHeight(), 1), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(picture));
        String savePath = FileSaveUtils.saveBitmap(this, picture, "board", System.currentTimeMillis() + ".jpg", false);
        if (savePath.isEmpty()) {
            ToastUtil.show("保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("savePath", savePath));
        finish();
    }

    private static class BoardView extends View {
        private final Bitmap image;
        private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final Matrix fit = new Matrix();

        BoardView(Context context, Bitmap image, boolean copying) {
            super(context);
            this.image = image;
            imagePaint.setAlpha(copying ? 80 : 255);
            pen.setColor(Color.BLACK);
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(8);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (image != null) {
                fit.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(image, fit, imagePaint);
            }
            canvas.drawPath(path, pen);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }
    }
}

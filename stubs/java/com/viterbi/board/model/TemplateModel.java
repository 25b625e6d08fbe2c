/* Stand-in for the maker's drawing board module com.viterbi.board, which no registry serves (see README). */
package com.viterbi.board.model;

import android.content.Context;

import com.ning.heibaid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture to copy on the board.
 */
public class TemplateModel {
    private final String templateName;
    private final int templateResId;

    public TemplateModel(String templateName, int templateResId) {
        this.templateName = templateName;
        this.templateResId = templateResId;
    }

    public static List<TemplateModel> getTemplateList(Context context) {
        List<TemplateModel> list = new ArrayList<>();
        list.add(new TemplateModel("【模板】花朵", R.drawable.board_template_1));
        list.add(new TemplateModel("【模板】海浪", R.drawable.board_template_2));
        list.add(new TemplateModel("【模板】草地", R.drawable.board_template_3));
        list.add(new TemplateModel("【模板】太阳", R.drawable.board_template_4));
        return list;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateResId() {
        return templateResId;
    }
}

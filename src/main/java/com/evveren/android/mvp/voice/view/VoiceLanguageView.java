package com.evveren.android.mvp.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.filter.FilterView;
import com.evveren.android.widget.filter.FilterViewHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Language page of the voice filter dialog: one check box per entry of the language array
 * ("string resource name,language code"); leaving the page writes the checked codes into the
 * option.
 */
public class VoiceLanguageView extends FilterView<VoiceOption> {

    private LinearLayout list;
    private FilterViewHost host;
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public VoiceLanguageView(Context context) {
        super(context);
    }

    public VoiceLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceLanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachFilter(VoiceOption option, OldUser user, FilterViewHost host) {
        this.host = host;
        if (list == null) {
            list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            TextView back = new TextView(getContext());
            back.setText(R.string.voice_language_back);
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VoiceLanguageView.this.host != null) {
                        VoiceLanguageView.this.host.onBackClicked();
                    }
                }
            });
            list.addView(back);
            for (String entry : getResources().getStringArray(R.array.voice_languages)) {
                String[] value = entry.split(",");
                CheckBox box = new CheckBox(getContext());
                box.setText(ResourceUtils.getStringByName(getContext(), value[0]));
                list.addView(box);
                boxes.add(box);
                codes.add(value[1]);
            }
            addView(list);
        }
        List<String> chosen = option.getLanguages();
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setChecked(chosen != null && chosen.contains(codes.get(i)));
        }
    }

    public void setContainer(FilterViewHost host) {
        this.host = host;
    }

    @Override
    public void applyOption(VoiceOption option) {
        List<String> languages = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                languages.add(codes.get(i));
            }
        }
        option.setLanguages(languages);
    }
}

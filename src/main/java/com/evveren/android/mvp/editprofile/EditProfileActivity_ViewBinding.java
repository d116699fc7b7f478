package com.evveren.android.mvp.editprofile;

import android.text.TextWatcher;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of the given source to the fields of an EditProfileActivity and routes focus,
 * text and click events to its handler methods. unbind() reverses all of this exactly once.
 */
public class EditProfileActivity_ViewBinding implements Unbinder
{
    private EditProfileActivity target;

    /**
     * These own references exist only for views that got listeners, so unbind() can detach the
     * listeners after the target's fields are already null.
     */
    private View profileNameView;
    /**
     * The watcher instances are kept because removeTextChangedListener only removes the exact
     * instance that was added. A fresh watcher would leave the old one attached.
     */
    private TextWatcher profileNameWatcher;
    private View introductionView;
    private TextWatcher introductionWatcher;
    private View educationView;
    private TextWatcher educationWatcher;
    private View workView;
    private TextWatcher workWatcher;
    private View editNameContentView;
    private View noAgeView;
    private View noDistanceView;
    private View changeAgeView;
    private View insContentView;

    /**
     * The anonymous listeners capture target, so the views keep the activity reachable until
     * unbind() removes them.
     */
    public EditProfileActivity_ViewBinding(final EditProfileActivity target,View source)
    {
        this.target = target;

        // findRequiredView throws if the view is absent, and the quoted description ends up in
        // that error message. castView and findRequiredViewAsType also throw when the view has a
        // different type. Binding therefore fails at construction rather than leaving a null
        // field.
        target.mRootView=Utils.findRequiredView(source,2131296984,"field \'mRootView\'");
        target.editProfileTitle=Utils.findRequiredViewAsType(source,2131296429,"field \'editProfileTitle\'",com.evveren.android.view.CustomTitleView.class);
        View view;
        // One view backs a field and two handlers, so it is looked up once and then cast for the
        // field.
        view=Utils.findRequiredView(source,2131296519,"field \'mProfileName\', method \'onFocusChanged\', and method \'onNameEdit\'");
        target.mProfileName=Utils.castView(view,2131296519,"field \'mProfileName\'",android.widget.EditText.class);
        profileNameView=view;
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener()
        {
            public void onFocusChange(android.view.View p0,boolean p1)
            {
                // All four edit fields share onFocusChanged. The handler gets the EditText itself
                // and can tell the fields apart by identity.
                target.onFocusChanged(Utils.castParam(p0,"onFocusChange",0,"onFocusChanged",0,android.widget.EditText.class),p1);
            }
        });
        profileNameWatcher=new android.text.TextWatcher()
        {
            // Only afterTextChanged is forwarded. The other two callbacks are required by
            // TextWatcher and stay empty.
            public void afterTextChanged(android.text.Editable p0)
            {
                target.onNameEdit(p0);
            }

            public void beforeTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }

            public void onTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }
        };
        ((android.widget.TextView)view).addTextChangedListener(profileNameWatcher);
        target.mProfileShowName=Utils.findRequiredViewAsType(source,2131298070,"field \'mProfileShowName\'",android.widget.TextView.class);
        target.mProfileIns=Utils.findRequiredViewAsType(source,2131298067,"field \'mProfileIns\'",android.widget.TextView.class);
        View view2;
        view2=Utils.findRequiredView(source,2131296518,"field \'mProfileIntroduction\', method \'onFocusChanged\', and method \'onIntroductionEdit\'");
        target.mProfileIntroduction=Utils.castView(view2,2131296518,"field \'mProfileIntroduction\'",android.widget.EditText.class);
        introductionView=view2;
        view2.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener()
        {
            public void onFocusChange(android.view.View p0,boolean p1)
            {
                target.onFocusChanged(Utils.castParam(p0,"onFocusChange",0,"onFocusChanged",0,android.widget.EditText.class),p1);
            }
        });
        introductionWatcher=new android.text.TextWatcher()
        {
            public void afterTextChanged(android.text.Editable p0)
            {
                target.onIntroductionEdit(p0);
            }

            public void beforeTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }

            public void onTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }
        };
        ((android.widget.TextView)view2).addTextChangedListener(introductionWatcher);
        target.mIntroductionCount=Utils.findRequiredViewAsType(source,2131298068,"field \'mIntroductionCount\'",android.widget.TextView.class);
        View view3;
        view3= Utils.findRequiredView(source,2131296517,"field \'mProfileEducation\', method \'onFocusChanged\', and method \'onEducationEdit\'");
        target.mProfileEducation=Utils.castView(view3,2131296517,"field \'mProfileEducation\'",android.widget.EditText.class);
        educationView=view3;
        view3.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener()
        {
            public void onFocusChange(android.view.View p0,boolean p1)
            {
                target.onFocusChanged(Utils.castParam(p0,"onFocusChange",0,"onFocusChanged",0,android.widget.EditText.class),p1);
            }
        });
        educationWatcher=new android.text.TextWatcher()
        {
            public void afterTextChanged(android.text.Editable p0)
            {
                target.onEducationEdit(p0);
            }

            public void beforeTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }

            public void onTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }
        };
        ((android.widget.TextView)view3).addTextChangedListener(educationWatcher);
        // view3 is reused for the work field. This is harmless only because educationView already
        // holds the education view for unbind().
        view3= Utils.findRequiredView(source,2131296520,"field \'mProfileWork\', method \'onFocusChanged\', and method \'onWorkEdit\'");
        target.mProfileWork=Utils.castView(view3,2131296520,"field \'mProfileWork\'",android.widget.EditText.class);
        workView=view3;
        view3.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener()
        {
            public void onFocusChange(android.view.View p0,boolean p1)
            {
                target.onFocusChanged(Utils.castParam(p0,"onFocusChange",0,"onFocusChanged",0,android.widget.EditText.class),p1);
            }
        });
        workWatcher=new android.text.TextWatcher()
        {
            public void afterTextChanged(android.text.Editable p0)
            {
                target.onWorkEdit(p0);
            }

            public void beforeTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }

            public void onTextChanged(java.lang.CharSequence p0,int p1,int p2,int p3)
            {
            }
        };
        ((android.widget.TextView)view3).addTextChangedListener(workWatcher);
        target.mWorkViolationView=Utils.findRequiredView(source,2131298074,"field \'mWorkViolationView\'");
        target.mEducationViolationView=Utils.findRequiredView(source,2131298066,"field \'mEducationViolationView\'");
        target.mIntroductionViolationView=Utils.findRequiredView(source,2131298069,"field \'mIntroductionViolationView\'");
        target.mNameViolationView=Utils.findRequiredViewAsType(source,2131298071,"field \'mNameViolationView\'",android.widget.TextView.class);
        target.mUploadFailedView=Utils.findRequiredView(source,2131298547,"field \'mUploadFailedView\'");
        target.mPictureUploadContent=Utils.findRequiredView(source,2131297114,"field \'mPictureUploadContent\'");
        target.mPictureUploadCount=Utils.findRequiredViewAsType(source,2131298073,"field \'mPictureUploadCount\'",android.widget.TextView.class);
        target.mUploadProgress=Utils.findRequiredViewAsType(source,2131297359,"field \'mUploadProgress\'",android.widget.ProgressBar.class);
        target.mPhotosView=Utils.findRequiredViewAsType(source,2131297365,"field \'mPhotosView\'",com.evveren.android.mvp.editprofile.PhotoGrids.PhotoGridView.class);
        // This view is stored on the target as a plain View. No cast is done because the handler
        // takes no parameter.
        View view4= Utils.findRequiredView(source,2131297111,"field \'mEditNameContent\' and method \'onNameContentClick\'");
        target.mEditNameContent=view4;
        editNameContentView=view4;
        // DebouncingOnClickListener drops a click that comes too soon after another one, so a fast
        // double tap runs the handler once.
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onNameContentClick();
            }
        });
        target.mEditIntroductionContent=Utils.findRequiredView(source,2131297110,"field \'mEditIntroductionContent\'");
        target.mEditEducationContent=Utils.findRequiredView(source,2131297107,"field \'mEditEducationContent\'");
        target.mEditWorkContent=Utils.findRequiredView(source,2131297115,"field \'mEditWorkContent\'");
        target.mEditNameSeparateLine=Utils.findRequiredView(source,2131298546,"field \'mEditNameSeparateLine\'");
        target.mEditIntroductionSeparateLine=Utils.findRequiredView(source,2131298545,"field \'mEditIntroductionSeparateLine\'");
        target.mEditEducationSeparateLine=Utils.findRequiredView(source,2131298544,"field \'mEditEducationSeparateLine\'");
        target.mEditWorkSeparateLine=Utils.findRequiredView(source,2131298548,"field \'mEditWorkSeparateLine\'");
        target.mEditInsWrapper=Utils.findRequiredView(source,2131297109,"field \'mEditInsWrapper\'");
        View view5= Utils.findRequiredView(source,2131297112,"field \'mNoAgeView\' and method \'onNoAgeContentClick\'");
        target.mNoAgeView=view5;
        noAgeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onNoAgeContentClick();
            }
        });
        View view6= Utils.findRequiredView(source,2131297113,"field \'mNoDistanceView\' and method \'onNoDistanceContentClick\'");
        target.mNoDistanceView=view6;
        noDistanceView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onNoDistanceContentClick();
            }
        });
        target.mScNoAge=Utils.findRequiredViewAsType(source,2131297665,"field \'mScNoAge\'",com.kyleduo.switchbutton.SwitchButton.class);
        target.mScNoDistance=Utils.findRequiredViewAsType(source,2131297666,"field \'mScNoDistance\'",com.kyleduo.switchbutton.SwitchButton.class);
        target.mProfileAge=Utils.findRequiredViewAsType(source,2131298063,"field \'mProfileAge\'",android.widget.TextView.class);
        target.mAgeViolationView=Utils.findRequiredViewAsType(source,2131298064,"field \'mAgeViolationView\'",android.widget.TextView.class);
        target.mPcGirlTips=Utils.findRequiredView(source,2131298072,"field \'mPcGirlTips\'");
        // No target field is bound here. changeAgeView is held only so unbind() can clear its
        // click listener. insContentView below works the same way.
        changeAgeView=Utils.findRequiredView(source,2131297106,"method \'onChangeAgeClick\'");
        changeAgeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onChangeAgeClick();
            }
        });
        insContentView=Utils.findRequiredView(source,2131297108,"method \'onInsContentClick\'");
        insContentView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onInsContentClick();
            }
        });
    }

    /**
     * Clears every bound field and detaches every listener that was set. Calling it a second time
     * throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        EditProfileActivity target = this.target;
        // A null target means unbind() already ran. The fields and listeners below are gone by
        // then and would throw NullPointerException.
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the work below means a repeated call is rejected even if a
        // later step throws.
        this.target = null;

        // Fields without listeners only need the target's reference dropped. The views themselves
        // are not touched.
        target.mRootView = null;
        target.editProfileTitle = null;
        target.mProfileName = null;
        target.mProfileShowName = null;
        target.mProfileIns = null;
        target.mProfileIntroduction = null;
        target.mIntroductionCount = null;
        target.mProfileEducation = null;
        target.mProfileWork = null;
        target.mWorkViolationView = null;
        target.mEducationViolationView = null;
        target.mIntroductionViolationView = null;
        target.mNameViolationView = null;
        target.mUploadFailedView = null;
        target.mPictureUploadContent = null;
        target.mPictureUploadCount = null;
        target.mUploadProgress = null;
        target.mPhotosView = null;
        target.mEditNameContent = null;
        target.mEditIntroductionContent = null;
        target.mEditEducationContent = null;
        target.mEditWorkContent = null;
        target.mEditNameSeparateLine = null;
        target.mEditIntroductionSeparateLine = null;
        target.mEditEducationSeparateLine = null;
        target.mEditWorkSeparateLine = null;
        target.mEditInsWrapper = null;
        target.mNoAgeView = null;
        target.mNoDistanceView = null;
        target.mScNoAge = null;
        target.mScNoDistance = null;
        target.mProfileAge = null;
        target.mAgeViolationView = null;
        target.mPcGirlTips = null;

        // Both listeners are removed from each edit field, and the focus listener is cleared by
        // passing null.
        profileNameView.setOnFocusChangeListener(null);
        ((android.widget.TextView)profileNameView).removeTextChangedListener(profileNameWatcher);
        // The watcher reference is dropped only after its removal, because removal needs the same
        // instance.
        profileNameWatcher=null;
        profileNameView = null;
        introductionView.setOnFocusChangeListener(null);
        ((android.widget.TextView)introductionView).removeTextChangedListener(introductionWatcher);
        introductionWatcher=null;
        introductionView = null;
        educationView.setOnFocusChangeListener(null);
        ((android.widget.TextView)educationView).removeTextChangedListener(educationWatcher);
        educationWatcher=null;
        educationView = null;
        workView.setOnFocusChangeListener(null);
        ((android.widget.TextView)workView).removeTextChangedListener(workWatcher);
        workWatcher=null;
        workView = null;
        // Setting the click listener to null also releases the anonymous listener that holds
        // target.
        editNameContentView.setOnClickListener(null);
        editNameContentView = null;
        noAgeView.setOnClickListener(null);
        noAgeView = null;
        noDistanceView.setOnClickListener(null);
        noDistanceView = null;
        changeAgeView.setOnClickListener(null);
        changeAgeView = null;
        insContentView.setOnClickListener(null);
        insContentView = null;
    }
}

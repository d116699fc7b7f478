/*
 * Connects the edit-profile activity to its layout. The constructor looks up each required view in
 * source by id and stores it in a field of the target activity. It also attaches focus,
 * text-change and click listeners that forward to the activity's handler methods. Views that carry
 * listeners are kept in this binding's own fields, along with the four text watchers, so unbind
 * can detach exactly those listeners later. Construct the binding once the layout exists. Call
 * unbind at most once, because a second call throws after target has been cleared.
 */
package com.evveren.android.mvp.editprofile;

import android.text.TextWatcher;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

/**
 * Implements Unbinder so the owner can release all view references and listeners with one call to
 * unbind.
 */
public class EditProfileActivity_ViewBinding implements Unbinder
{
    /**
     * The activity that receives the views, set in the constructor and cleared by unbind. Null
     * here means the binding has already been released, and unbind relies on that.
     */
    private EditProfileActivity target;

    /**
     * Views with listeners are kept here instead of being read back from target, because unbind
     * nulls target's fields first and still needs these views to remove the listeners.
     */
    private View profileNameView;
    /**
     * Each watcher is paired with its EditText so that removeTextChangedListener later gets the
     * same instance that addTextChangedListener received.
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
    /**
     * changeAgeView and insContentView are held only in this binding; the activity gets click
     * callbacks for them but no field.
     */
    private View changeAgeView;
    private View insContentView;

    /**
     * Every lookup uses Utils.findRequiredView, which throws with the given description if the id
     * is absent from source. A layout missing any id therefore stops binding at that lookup,
     * leaving later fields unset and later listeners unattached.
     */
    public EditProfileActivity_ViewBinding(final EditProfileActivity target,View source)
    {
        this.target = target;

        target.mRootView=Utils.findRequiredView(source,R.id.linear_act_edit_profile_container,"field \'mRootView\'");
        target.editProfileTitle=Utils.findRequiredViewAsType(source,R.id.custom_edit_profile_title,"field \'editProfileTitle\'",com.evveren.android.view.CustomTitleView.class);
        View view;
        // The description names the field and both handler methods, so a missing-view error points
        // at everything tied to this id.
        view=Utils.findRequiredView(source,R.id.et_edit_profile_name,"field \'mProfileName\', method \'onFocusChanged\', and method \'onNameEdit\'");
        // castView checks that the found view is an EditText before assigning it to the activity;
        // the untyped view is saved separately for listener removal.
        target.mProfileName=Utils.castView(view,R.id.et_edit_profile_name,"field \'mProfileName\'",android.widget.EditText.class);
        profileNameView=view;
        // All four EditTexts share one focus handler on the activity, which can tell them apart by
        // the EditText it is passed.
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener()
        {
            public void onFocusChange(android.view.View p0,boolean p1)
            {
                // castParam checks that the listener's first parameter (index 0) is an EditText
                // before passing it as the first parameter (index 0) of onFocusChanged; the
                // boolean focus flag is passed through unchanged.
                target.onFocusChanged(Utils.castParam(p0,"onFocusChange",0,"onFocusChanged",0,android.widget.EditText.class),p1);
            }
        });
        // Only afterTextChanged forwards, handing the activity the live Editable after each edit;
        // the before and during callbacks are left empty on purpose.
        profileNameWatcher=new android.text.TextWatcher()
        {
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
        // These are display views with no listeners, so they are only assigned to the activity and
        // never saved here.
        target.mProfileShowName=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_name,"field \'mProfileShowName\'",android.widget.TextView.class);
        target.mProfileIns=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_ins,"field \'mProfileIns\'",android.widget.TextView.class);
        View view2;
        view2=Utils.findRequiredView(source,R.id.et_edit_profile_introduction,"field \'mProfileIntroduction\', method \'onFocusChanged\', and method \'onIntroductionEdit\'");
        target.mProfileIntroduction=Utils.castView(view2,R.id.et_edit_profile_introduction,"field \'mProfileIntroduction\'",android.widget.EditText.class);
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
        target.mIntroductionCount=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_introduction_count,"field \'mIntroductionCount\'",android.widget.TextView.class);
        View view3;
        // view3 is reused for the work field below. Overwriting it loses nothing, because the
        // education view is already stored in educationView before the reassignment.
        view3= Utils.findRequiredView(source,R.id.et_edit_profile_education,"field \'mProfileEducation\', method \'onFocusChanged\', and method \'onEducationEdit\'");
        target.mProfileEducation=Utils.castView(view3,R.id.et_edit_profile_education,"field \'mProfileEducation\'",android.widget.EditText.class);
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
        // Same pattern as the other three EditTexts: a cast check, a saved raw view, a shared
        // focus handler, and a watcher that forwards only after the text changes.
        view3= Utils.findRequiredView(source,R.id.et_edit_profile_work,"field \'mProfileWork\', method \'onFocusChanged\', and method \'onWorkEdit\'");
        target.mProfileWork=Utils.castView(view3,R.id.et_edit_profile_work,"field \'mProfileWork\'",android.widget.EditText.class);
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
        // These three violation views are bound as plain View with no type check, unlike the name
        // and age violation views, which are cast to TextView.
        target.mWorkViolationView=Utils.findRequiredView(source,R.id.tv_edit_profile_work_violation,"field \'mWorkViolationView\'");
        target.mEducationViolationView=Utils.findRequiredView(source,R.id.tv_edit_profile_education_violation,"field \'mEducationViolationView\'");
        target.mIntroductionViolationView=Utils.findRequiredView(source,R.id.tv_edit_profile_introduction_violation,"field \'mIntroductionViolationView\'");
        target.mNameViolationView=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_name_violation,"field \'mNameViolationView\'",android.widget.TextView.class);
        target.mUploadFailedView=Utils.findRequiredView(source,R.id.view_edit_profile_upload_failed,"field \'mUploadFailedView\'");
        target.mPictureUploadContent=Utils.findRequiredView(source,R.id.ll_edit_profile_upload_content,"field \'mPictureUploadContent\'");
        target.mPictureUploadCount=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_upload_count,"field \'mPictureUploadCount\'",android.widget.TextView.class);
        target.mUploadProgress=Utils.findRequiredViewAsType(source,R.id.pb_edit_profile_upload,"field \'mUploadProgress\'",android.widget.ProgressBar.class);
        // The photo grid is cast to the nested PhotoGridView type; a view of any other class under
        // this id makes binding throw.
        target.mPhotosView=Utils.findRequiredViewAsType(source,R.id.photo_drag_layout,"field \'mPhotosView\'",com.evveren.android.mvp.editprofile.PhotoGrids.PhotoGridView.class);
        // This row is both a target field and a click source, so the same view goes to
        // mEditNameContent and to editNameContentView for later listener removal.
        View view4= Utils.findRequiredView(source,R.id.ll_edit_profile_name_content,"field \'mEditNameContent\' and method \'onNameContentClick\'");
        target.mEditNameContent=view4;
        editNameContentView=view4;
        // DebouncingOnClickListener calls doClick only when no other debounced click is still
        // pending, so a rapid second tap does not run onNameContentClick twice.
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onNameContentClick();
            }
        });
        target.mEditIntroductionContent=Utils.findRequiredView(source,R.id.ll_edit_profile_introduction_content,"field \'mEditIntroductionContent\'");
        target.mEditEducationContent=Utils.findRequiredView(source,R.id.ll_edit_profile_education_content,"field \'mEditEducationContent\'");
        target.mEditWorkContent=Utils.findRequiredView(source,R.id.ll_edit_profile_work_content,"field \'mEditWorkContent\'");
        target.mEditNameSeparateLine=Utils.findRequiredView(source,R.id.view_edit_name_separate_line,"field \'mEditNameSeparateLine\'");
        target.mEditIntroductionSeparateLine=Utils.findRequiredView(source,R.id.view_edit_introduction_separate_line,"field \'mEditIntroductionSeparateLine\'");
        target.mEditEducationSeparateLine=Utils.findRequiredView(source,R.id.view_edit_education_separate_line,"field \'mEditEducationSeparateLine\'");
        target.mEditWorkSeparateLine=Utils.findRequiredView(source,R.id.view_edit_work_separate_line,"field \'mEditWorkSeparateLine\'");
        target.mEditInsWrapper=Utils.findRequiredView(source,R.id.ll_edit_profile_ins_wrapper,"field \'mEditInsWrapper\'");
        // The no-age and no-distance rows follow the same shape as the name row: assign to the
        // activity, keep a copy here, and forward debounced clicks.
        View view5= Utils.findRequiredView(source,R.id.ll_edit_profile_no_age_content,"field \'mNoAgeView\' and method \'onNoAgeContentClick\'");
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
        View view6= Utils.findRequiredView(source,R.id.ll_edit_profile_no_distance_content,"field \'mNoDistanceView\' and method \'onNoDistanceContentClick\'");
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
        // Both switches are cast to the SwitchButton type; the activity reads them directly, and
        // this class attaches no listener to them.
        target.mScNoAge=Utils.findRequiredViewAsType(source,R.id.sc_edit_prime_age,"field \'mScNoAge\'",com.kyleduo.switchbutton.SwitchButton.class);
        target.mScNoDistance=Utils.findRequiredViewAsType(source,R.id.sc_edit_prime_distance,"field \'mScNoDistance\'",com.kyleduo.switchbutton.SwitchButton.class);
        target.mProfileAge=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_age,"field \'mProfileAge\'",android.widget.TextView.class);
        target.mAgeViolationView=Utils.findRequiredViewAsType(source,R.id.tv_edit_profile_age_violation,"field \'mAgeViolationView\'",android.widget.TextView.class);
        target.mPcGirlTips=Utils.findRequiredView(source,R.id.tv_edit_profile_pc_girl_tips,"field \'mPcGirlTips\'");
        // Bound only for its click handler, so the description names the method and no field.
        changeAgeView=Utils.findRequiredView(source,R.id.ll_edit_profile_age_content,"method \'onChangeAgeClick\'");
        changeAgeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View p0)
            {
                target.onChangeAgeClick();
            }
        });
        // Like the age row, this row exists in the binding only to route clicks to
        // onInsContentClick.
        insContentView=Utils.findRequiredView(source,R.id.ll_edit_profile_ins_content,"method \'onInsContentClick\'");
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
     * Copies target into a local variable and clears the field before doing anything else, so a
     * repeated call fails the null check and throws instead of touching a released activity.
     */
    @Override
    public void unbind()
    {
        EditProfileActivity target = this.target;
        if(target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the constructor set on the activity, so the activity no
        // longer reaches the layout through these fields.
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

        // Listeners are removed through the views saved in this binding, because the matching
        // target fields were nulled just above. Each watcher is removed before it is nulled, since
        // removal needs the exact instance that was added.
        profileNameView.setOnFocusChangeListener(null);
        ((android.widget.TextView)profileNameView).removeTextChangedListener(profileNameWatcher);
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
        // Click listeners are cleared by setting them to null. After the last step the binding
        // holds no views, watchers or activity reference.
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

package com.telvanor.activity;

/**
 * @详情: 我的主页（第五个标签）
 * 
 * The fifth tab opens it with no extras. It is BuddyInfoActivity's screen for the signed-in user:
 * BuddyInfoActivity sees this type and shows the own profile, with the background photo that can
 * be changed and the own log timeline. Being a BaseActivity, it is one of the double-back roots.
 */
public class MyMainActivity extends BuddyInfoActivity {
}

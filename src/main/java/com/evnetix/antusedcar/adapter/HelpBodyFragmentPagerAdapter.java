/*
 * Serves the news tab's pages from a list given by the caller. Position i is list element i, and
 * the page count is the list size.
 */
package com.evnetix.antusedcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the news tab (Rexinwen, Chezixun, Cheyouhui), one fragment each.
 */
public class HelpBodyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public HelpBodyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

package com.teltelin.bahaquotefrance;

/**
 * Type of SlidemenuActivity's adapter field. The field is never used (the drawer is filled by
 * ExpandableListAdapter), so the class has no members.
 */
public class NavDrawerListAdapter
{
}

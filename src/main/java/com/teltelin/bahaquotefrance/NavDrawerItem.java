package com.teltelin.bahaquotefrance;

/**
 * Element type of SlidemenuActivity's navDrawerItems field. The field is never used (the drawer is
 * filled by ExpandableListAdapter), so the class has no members.
 */
public class NavDrawerItem
{
}

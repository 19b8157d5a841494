package com.torvevia.visualdiff.core;

/**
 * Holds one flag for each comparison right: create, rerun, delete and view.
 */
public class VisualDiffAppRight 
{
	/**
	 * Every right starts false, so a right that is never set reads as denied. Callers must grant
	 * each right explicitly through its setter.
	 */
	private boolean m_bDeleteComparatorGranted= false;
	private boolean m_bCreateComparatorGranted= false;
	private boolean m_bViewComparatorGranted = false;
	private boolean m_bReRunComparatorGranted= false;

	/**
	 * @return Returns true if Delete job Right is granted.
	 */
	public boolean isDeleteComparatorGranted()
	{
		return m_bDeleteComparatorGranted;
	}

	/**
	 * @param deleteJobGranted : Set Delete job Right  is granted or not.
	 */
	public void setDeleteComparatorGranted(boolean deleteJobGranted)
	{
		m_bDeleteComparatorGranted= deleteJobGranted;
	}

	/**
	 * @return Returns true if create job right is granted.
	 */
	public boolean isCreateComparatorGranted()
	{
		return m_bCreateComparatorGranted;
	}

	/**
	 * @param createJobGranted : Sets create job right is granted or not.
	 */
	public void setCreateComparatorGranted(boolean createJobGranted)
	{
		m_bCreateComparatorGranted= createJobGranted;
	}

	/**
	 * @return Returns true if view differences right is granted.
	 */
	public boolean isViewComparatorGranted()
	{
		return m_bViewComparatorGranted;
	}

	/**
	 * @param viewGranted : Set the right to view differences.
	 */
	public void setViewComparatorGranted(boolean viewGranted)
	{
		m_bViewComparatorGranted= viewGranted;
	}

	/**
	 * @return Returns True if rerun job right is granted.
	 */
	public boolean isReRunComparatorGranted()
	{
		return m_bReRunComparatorGranted;
	}

	/**
	 * @param reRunGranted : Set the right to rerun job.
	 */
	public void setReRunComparatorGranted(boolean reRunGranted)
	{
		m_bReRunComparatorGranted= reRunGranted;
	}
}

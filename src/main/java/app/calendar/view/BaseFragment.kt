package app.calendar.view

import androidx.fragment.app.Fragment

/** Base of the theme-store pages. */
open class BaseFragment : Fragment()

/*
 * Shows the topics of one support category as a list of tappable rows. onCreate reads the Category
 * from the fragment arguments, onCreateView inflates the layout and builds the binding, and
 * onViewCreated fills the list container with one ListRowView per topic, each wired to a
 * TopicClickListener. The binding lives only between onCreateView and onDestroyView, so the
 * row-building step depends on that order. The screen reports itself as SUPPORT with analytics
 * page SUPPORT_TOPIC and uses the category name as its title.
 */
package at.galvevio.android.meina1.ui.support;

import app.beacon.ViewFinder;

import app.ui.binding.SupportTopicListBinding;

import analytics2.DefaultAnalyticsParams;

import analytics2.ScreenTrackingModel;

import clicks.ViewClickBinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.providers.common.model.support.Category;
import at.galvevio.android.meina1.providers.common.model.support.Topic;
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;

public class SupportTopicFragment extends ErrorScreenFragment
  {
  public static final int INITIAL_VALUE = 0;

  public SupportTopicListBinding binding;

  public Category category;

  /**
   * Default constructor.
   * Parameter for the fragment should be handed over in its arguments.
   */
  public SupportTopicFragment()
    {
    }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    // Inflated without attaching to the container, so the caller of onCreateView adds the returned
    // root itself.
    View view = inflater.inflate(R.layout.support_topic_list, container, false);
    // Every required child view is looked up; the first missing one is reported by its resource name
    int missingId = R.id.support_topic_scroll;
    if((ScrollView) ViewFinder.findChildViewById(view, R.id.support_topic_scroll) != null)
      {
      missingId = R.id.support_topic_container;
      LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.support_topic_container);
      if(listContainer != null)
        {
        missingId = R.id.toolbar;
        if((DetailPageToolbar) ViewFinder.findChildViewById(view, R.id.toolbar) != null)
          {
          // Only the list container is kept in the binding; the scroll view and toolbar are
          // checked for presence but not stored.
          ConstraintLayout root = (ConstraintLayout) view;
          binding = new SupportTopicListBinding(root, listContainer);
          return root;
          }
        }
      }
    // missingId still holds the first ID whose lookup returned null, e.g. the toolbar ID when
    // scroll view and container were both found.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @Override
  public final void onDestroyView()
    {
    super.onDestroyView();
    // Dropping the binding releases the destroyed view hierarchy; any use of binding after this
    // point throws a NullPointerException until onCreateView runs again.
    binding = null;
    }

  @Override
  public final void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    // Requires arguments holding a Category under HELP_CATEGORY_ARG; without arguments
    // getArguments returns null and this line throws.
    category = (Category) getArguments().getSerializable("HELP_CATEGORY_ARG");
    }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
    {
    super.onViewCreated(view, savedInstanceState);
    // Clears any rows already in the container so each topic appears only once.
    binding.list.removeAllViews();
    for(Topic topic : category.getTopics().values())
      {
      // Each row is inflated from include_list_item with the list as parent for layout parameters
      // but is attached only by the addView below.
      LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_list_item, binding.list, false);
      ListRowView listrowView = (ListRowView) layout.findViewById(R.id.list_row_item);
      String title = topic.getName();
      listrowView.setTitle(title);
      listrowView.setDefaultRightIcon();
      // The topic name is handed to the listener alongside the topic itself, so the click handler
      // gets the same title shown in the row.
      ViewClickBinder.setClickListener(listrowView, new TopicClickListener(this, topic, title));
      binding.list.addView(layout);
      }
    }

  @Override
  public final MeinA1Screen getScreenIdentifier()
    {
    return MeinA1Screen.SUPPORT;
    }

  @Override
  public final String getTitle(Context context)
    {
    // Before onCreate has set the category, no title is available and null is returned.
    if(category != null)
      return category.getName();
    return null;
    }

  @Override
  public final String getAnalyticsPage()
    {
    return "SUPPORT_TOPIC";
    }

  @Override
  public final DefaultAnalyticsParams getGA4DefaultParameters()
    {
    return null;
    }

  @Override
  public final ScreenTrackingModel getGA4Screen()
    {
    return null;
    }
  }

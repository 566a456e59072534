/*
 * Connects Android data-binding layout resources to their binding classes and to the names of
 * their binding variables. getDataBinder takes an R.layout id and calls the matching binding
 * type's static bind, passing along the root view and the optional DataBindingComponent.
 * getLayoutId turns a tag string such as "layout/item_news_0" into that same R.layout id, so a tag
 * read from a view can be fed through both methods in turn. convertBrIdToString reads a name from
 * a table indexed by position, held in a nested class. No method keeps or changes instance state,
 * so each result depends only on its arguments.
 */
package android.databinding;

import android.view.View;

import net.zenvevik.databind.databinding.AutobindTemplateBinding;
import net.zenvevik.thefour.databinding.ActivityInitBinding;
import net.zenvevik.thefour.databinding.ActivityMainBinding;
import net.zenvevik.thefour.databinding.FragmentAlbumListBinding;
import net.zenvevik.thefour.databinding.FragmentChallengerProfileBinding;
import net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding;
import net.zenvevik.thefour.databinding.FragmentFrameBinding;
import net.zenvevik.thefour.databinding.FragmentHomeBinding;
import net.zenvevik.thefour.databinding.FragmentJurorProfileBinding;
import net.zenvevik.thefour.databinding.FragmentJuryListBinding;
import net.zenvevik.thefour.databinding.FragmentMenuBinding;
import net.zenvevik.thefour.databinding.FragmentMessagesBinding;
import net.zenvevik.thefour.databinding.FragmentNewsArticleBinding;
import net.zenvevik.thefour.databinding.FragmentNewsListBinding;
import net.zenvevik.thefour.databinding.FragmentNoConnectionBinding;
import net.zenvevik.thefour.databinding.FragmentParticipantListBinding;
import net.zenvevik.thefour.databinding.FragmentParticipantProfileBinding;
import net.zenvevik.thefour.databinding.FragmentPictureListBinding;
import net.zenvevik.thefour.databinding.FragmentSettingsBinding;
import net.zenvevik.thefour.databinding.FragmentSignUpBinding;
import net.zenvevik.thefour.databinding.FragmentVideoBinding;
import net.zenvevik.thefour.databinding.FragmentVideoListBinding;
import net.zenvevik.thefour.databinding.FragmentVoteVideosBinding;
import net.zenvevik.thefour.databinding.FragmentWriteMessageBinding;
import net.zenvevik.thefour.databinding.ItemAlbumBinding;
import net.zenvevik.thefour.databinding.ItemAlbumHeaderBinding;
import net.zenvevik.thefour.databinding.ItemChallengerBinding;
import net.zenvevik.thefour.databinding.ItemFooterBinding;
import net.zenvevik.thefour.databinding.ItemHomeBannerBinding;
import net.zenvevik.thefour.databinding.ItemHomeFinalistBinding;
import net.zenvevik.thefour.databinding.ItemHomeFinalistListBinding;
import net.zenvevik.thefour.databinding.ItemHomeNewsBinding;
import net.zenvevik.thefour.databinding.ItemHomeNewsHeaderBinding;
import net.zenvevik.thefour.databinding.ItemHomeParticipantBinding;
import net.zenvevik.thefour.databinding.ItemHomeParticipantEliminatedBinding;
import net.zenvevik.thefour.databinding.ItemHomeParticipantListBinding;
import net.zenvevik.thefour.databinding.ItemHomePicturesHeaderBinding;
import net.zenvevik.thefour.databinding.ItemHomeSaveParticipantsBinding;
import net.zenvevik.thefour.databinding.ItemHomeTheFourHeaderBinding;
import net.zenvevik.thefour.databinding.ItemHomeTuEstiJuratBannerBinding;
import net.zenvevik.thefour.databinding.ItemHomeUserVideoBinding;
import net.zenvevik.thefour.databinding.ItemHomeUserVideoListBinding;
import net.zenvevik.thefour.databinding.ItemHomeVideoBinding;
import net.zenvevik.thefour.databinding.ItemHomeVideosHeaderBinding;
import net.zenvevik.thefour.databinding.ItemHomeVoteBinding;
import net.zenvevik.thefour.databinding.ItemJurorBinding;
import net.zenvevik.thefour.databinding.ItemJurorNewsBinding;
import net.zenvevik.thefour.databinding.ItemJurorPictureBinding;
import net.zenvevik.thefour.databinding.ItemJurorProfileInfoBinding;
import net.zenvevik.thefour.databinding.ItemJurorTeamListBinding;
import net.zenvevik.thefour.databinding.ItemJurorTeamMemberBinding;
import net.zenvevik.thefour.databinding.ItemMessageBinding;
import net.zenvevik.thefour.databinding.ItemMessagesHeaderBinding;
import net.zenvevik.thefour.databinding.ItemMessagesLoginFooterBinding;
import net.zenvevik.thefour.databinding.ItemNewsBinding;
import net.zenvevik.thefour.databinding.ItemNewsContentBinding;
import net.zenvevik.thefour.databinding.ItemNewsFooterBinding;
import net.zenvevik.thefour.databinding.ItemNewsHeaderBinding;
import net.zenvevik.thefour.databinding.ItemNewsPictureBinding;
import net.zenvevik.thefour.databinding.ItemParticipantBinding;
import net.zenvevik.thefour.databinding.ItemParticipantFriendVotedBinding;
import net.zenvevik.thefour.databinding.ItemParticipantProfileInfoBinding;
import net.zenvevik.thefour.databinding.ItemParticipantProfileVoteBinding;
import net.zenvevik.thefour.databinding.ItemParticipantShareVoteBinding;
import net.zenvevik.thefour.databinding.ItemParticipantVoteFbBinding;
import net.zenvevik.thefour.databinding.ItemParticipantVoteNotYetActiveBinding;
import net.zenvevik.thefour.databinding.ItemParticipantVoteSmsBinding;
import net.zenvevik.thefour.databinding.ItemPictureBinding;
import net.zenvevik.thefour.databinding.ItemPossibleChallengersBinding;
import net.zenvevik.thefour.databinding.ItemProfileHeaderActionBinding;
import net.zenvevik.thefour.databinding.ItemProfileHeaderBinding;
import net.zenvevik.thefour.databinding.ItemProfileMessagesLoginBinding;
import net.zenvevik.thefour.databinding.ItemProfileNewsBinding;
import net.zenvevik.thefour.databinding.ItemProfilePictureBinding;
import net.zenvevik.thefour.databinding.ItemProfileVideoBinding;
import net.zenvevik.thefour.databinding.ItemSeparatorBinding;
import net.zenvevik.thefour.databinding.ItemUserVideoBinding;
import net.zenvevik.thefour.databinding.ItemVideoBinding;
import net.zenvevik.thefour.databinding.ItemViewMessagesBinding;

import net.zenvevik.thefour.R;

/**
 * Package-private and without instance fields, so every instance behaves the same. The main rule
 * is keeping the two switches in step. A layout added to getDataBinder also needs a tag case in
 * getLayoutId; otherwise its tag resolves to 0, which matches no case in getDataBinder.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  /**
   * There is no state to set up, so construction does nothing.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves a binding for a single root view. The layout id picks one binding class, and that
   * class's bind wires up the view. This method makes no checks of its own on view or
   * bindingComponent and passes both through unchanged. An id with no case, including 0 from
   * getLayoutId, gives null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch compiles only while the R.layout
    // fields are constant ints. Two layouts sharing an id would be a duplicate-label error. Every
    // case returns at once, so no case falls through into the next.
    switch(layoutId) {
      // Cases are listed alphabetically by resource name, which puts the underscore-prefixed
      // layout first. The order has no effect on which binding is returned.
      case R.layout._autobind_template:
        return AutobindTemplateBinding.bind(view, bindingComponent);
      // Activity layouts come first, then fragment layouts, then item layouts. Every group follows
      // the same one-call pattern of id in, bind(view, bindingComponent) out.
      case R.layout.activity_init:
        return ActivityInitBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      // The binding class is chosen only by id. A view inflated from another layout but passed
      // with this id would still be handed to FragmentAlbumListBinding.bind.
      case R.layout.fragment_album_list:
        return FragmentAlbumListBinding.bind(view, bindingComponent);
      case R.layout.fragment_challenger_profile:
        return FragmentChallengerProfileBinding.bind(view, bindingComponent);
      case R.layout.fragment_floating_player:
        return FragmentFloatingPlayerBinding.bind(view, bindingComponent);
      case R.layout.fragment_frame:
        return FragmentFrameBinding.bind(view, bindingComponent);
      case R.layout.fragment_home:
        return FragmentHomeBinding.bind(view, bindingComponent);
      case R.layout.fragment_juror_profile:
        return FragmentJurorProfileBinding.bind(view, bindingComponent);
      case R.layout.fragment_jury_list:
        return FragmentJuryListBinding.bind(view, bindingComponent);
      case R.layout.fragment_menu:
        return FragmentMenuBinding.bind(view, bindingComponent);
      case R.layout.fragment_messages:
        return FragmentMessagesBinding.bind(view, bindingComponent);
      case R.layout.fragment_news_article:
        return FragmentNewsArticleBinding.bind(view, bindingComponent);
      case R.layout.fragment_news_list:
        return FragmentNewsListBinding.bind(view, bindingComponent);
      case R.layout.fragment_no_connection:
        return FragmentNoConnectionBinding.bind(view, bindingComponent);
      case R.layout.fragment_participant_list:
        return FragmentParticipantListBinding.bind(view, bindingComponent);
      case R.layout.fragment_participant_profile:
        return FragmentParticipantProfileBinding.bind(view, bindingComponent);
      case R.layout.fragment_picture_list:
        return FragmentPictureListBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings:
        return FragmentSettingsBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up:
        return FragmentSignUpBinding.bind(view, bindingComponent);
      case R.layout.fragment_video:
        return FragmentVideoBinding.bind(view, bindingComponent);
      case R.layout.fragment_video_list:
        return FragmentVideoListBinding.bind(view, bindingComponent);
      case R.layout.fragment_vote_videos:
        return FragmentVoteVideosBinding.bind(view, bindingComponent);
      case R.layout.fragment_write_message:
        return FragmentWriteMessageBinding.bind(view, bindingComponent);
      case R.layout.item_album:
        return ItemAlbumBinding.bind(view, bindingComponent);
      case R.layout.item_album_header:
        return ItemAlbumHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_challenger:
        return ItemChallengerBinding.bind(view, bindingComponent);
      case R.layout.item_footer:
        return ItemFooterBinding.bind(view, bindingComponent);
      case R.layout.item_home_banner:
        return ItemHomeBannerBinding.bind(view, bindingComponent);
      case R.layout.item_home_finalist:
        return ItemHomeFinalistBinding.bind(view, bindingComponent);
      case R.layout.item_home_finalist_list:
        return ItemHomeFinalistListBinding.bind(view, bindingComponent);
      case R.layout.item_home_news:
        return ItemHomeNewsBinding.bind(view, bindingComponent);
      case R.layout.item_home_news_header:
        return ItemHomeNewsHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_home_participant:
        return ItemHomeParticipantBinding.bind(view, bindingComponent);
      case R.layout.item_home_participant_eliminated:
        return ItemHomeParticipantEliminatedBinding.bind(view, bindingComponent);
      case R.layout.item_home_participant_list:
        return ItemHomeParticipantListBinding.bind(view, bindingComponent);
      case R.layout.item_home_pictures_header:
        return ItemHomePicturesHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_home_save_participants:
        return ItemHomeSaveParticipantsBinding.bind(view, bindingComponent);
      case R.layout.item_home_the_four_header:
        return ItemHomeTheFourHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_home_tu_esti_jurat_banner:
        return ItemHomeTuEstiJuratBannerBinding.bind(view, bindingComponent);
      case R.layout.item_home_user_video:
        return ItemHomeUserVideoBinding.bind(view, bindingComponent);
      case R.layout.item_home_user_video_list:
        return ItemHomeUserVideoListBinding.bind(view, bindingComponent);
      case R.layout.item_home_video:
        return ItemHomeVideoBinding.bind(view, bindingComponent);
      case R.layout.item_home_videos_header:
        return ItemHomeVideosHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_home_vote:
        return ItemHomeVoteBinding.bind(view, bindingComponent);
      case R.layout.item_juror:
        return ItemJurorBinding.bind(view, bindingComponent);
      case R.layout.item_juror_news:
        return ItemJurorNewsBinding.bind(view, bindingComponent);
      case R.layout.item_juror_picture:
        return ItemJurorPictureBinding.bind(view, bindingComponent);
      case R.layout.item_juror_profile_info:
        return ItemJurorProfileInfoBinding.bind(view, bindingComponent);
      case R.layout.item_juror_team_list:
        return ItemJurorTeamListBinding.bind(view, bindingComponent);
      case R.layout.item_juror_team_member:
        return ItemJurorTeamMemberBinding.bind(view, bindingComponent);
      case R.layout.item_message:
        return ItemMessageBinding.bind(view, bindingComponent);
      case R.layout.item_messages_header:
        return ItemMessagesHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_messages_login_footer:
        return ItemMessagesLoginFooterBinding.bind(view, bindingComponent);
      case R.layout.item_news:
        return ItemNewsBinding.bind(view, bindingComponent);
      case R.layout.item_news_content:
        return ItemNewsContentBinding.bind(view, bindingComponent);
      case R.layout.item_news_footer:
        return ItemNewsFooterBinding.bind(view, bindingComponent);
      case R.layout.item_news_header:
        return ItemNewsHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_news_picture:
        return ItemNewsPictureBinding.bind(view, bindingComponent);
      case R.layout.item_participant:
        return ItemParticipantBinding.bind(view, bindingComponent);
      case R.layout.item_participant_friend_voted:
        return ItemParticipantFriendVotedBinding.bind(view, bindingComponent);
      case R.layout.item_participant_profile_info:
        return ItemParticipantProfileInfoBinding.bind(view, bindingComponent);
      case R.layout.item_participant_profile_vote:
        return ItemParticipantProfileVoteBinding.bind(view, bindingComponent);
      case R.layout.item_participant_share_vote:
        return ItemParticipantShareVoteBinding.bind(view, bindingComponent);
      case R.layout.item_participant_vote_fb:
        return ItemParticipantVoteFbBinding.bind(view, bindingComponent);
      case R.layout.item_participant_vote_not_yet_active:
        return ItemParticipantVoteNotYetActiveBinding.bind(view, bindingComponent);
      case R.layout.item_participant_vote_sms:
        return ItemParticipantVoteSmsBinding.bind(view, bindingComponent);
      case R.layout.item_picture:
        return ItemPictureBinding.bind(view, bindingComponent);
      case R.layout.item_possible_challengers:
        return ItemPossibleChallengersBinding.bind(view, bindingComponent);
      case R.layout.item_profile_header:
        return ItemProfileHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_profile_header_action:
        return ItemProfileHeaderActionBinding.bind(view, bindingComponent);
      case R.layout.item_profile_messages_login:
        return ItemProfileMessagesLoginBinding.bind(view, bindingComponent);
      case R.layout.item_profile_news:
        return ItemProfileNewsBinding.bind(view, bindingComponent);
      case R.layout.item_profile_picture:
        return ItemProfilePictureBinding.bind(view, bindingComponent);
      case R.layout.item_profile_video:
        return ItemProfileVideoBinding.bind(view, bindingComponent);
      case R.layout.item_separator:
        return ItemSeparatorBinding.bind(view, bindingComponent);
      case R.layout.item_user_video:
        return ItemUserVideoBinding.bind(view, bindingComponent);
      case R.layout.item_video:
        return ItemVideoBinding.bind(view, bindingComponent);
      // This is the last case. Any id not listed, such as a layout added to R without a case here,
      // leaves the switch and reaches the null return.
      case R.layout.item_view_messages:
        return ItemViewMessagesBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched: either the id belongs to a layout with no binding class
    // here, or it is 0. Callers get null rather than an exception, so they have to check for it.
    return null;
  }

  /**
   * Overload for a layout whose content is several root views. It returns null for every argument,
   * because none of the layouts above has a case on this path. Even an id that the single-view
   * getDataBinder handles gives null here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a view tag back to a layout id. Accepted tags have the exact form "layout/<resource
   * name>_0". Anything else returns 0, including the same name with another suffix such as
   * "layout/item_news_1", or with no suffix at all.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw NullPointerException on null. A null
    // tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and used as an int switch key, which jumps straight to the one
    // candidate case; the equals call inside that case then confirms the full string. For example,
    // "layout/fragment_home_0" enters only the case whose constant is that string's hashCode.
    // There, equals matches and the method returns R.layout.fragment_home.
    final int code = tag.hashCode();
    // Cases are in ascending order of their constants, not by name, so a new tag goes wherever its
    // hash value sorts. The order does not change results, but each constant may appear only once
    // or the switch will not compile.
    switch(code) {
      // Every case follows this pattern: compare the full tag, return the layout on a match,
      // otherwise break. A different string that happens to share this hash fails equals and ends
      // at the final return 0, so it is never mistaken for this layout.
      case -2140953846:  {
        if(tag.equals("layout/item_news_picture_0")) {
          return R.layout.item_news_picture;
        }
        // break leaves the switch instead of falling into the next case, whose layout would be
        // wrong for this tag.
        break;
      }
      case -2126572801:  {
        if(tag.equals("layout/item_user_video_0")) {
          return R.layout.item_user_video;
        }
        break;
      }
      case -2092815078:  {
        if(tag.equals("layout/fragment_picture_list_0")) {
          return R.layout.fragment_picture_list;
        }
        break;
      }
      case -1936029900:  {
        if(tag.equals("layout/fragment_frame_0")) {
          return R.layout.fragment_frame;
        }
        break;
      }
      case -1881166511:  {
        if(tag.equals("layout/item_message_0")) {
          return R.layout.item_message;
        }
        break;
      }
      case -1734333175:  {
        if(tag.equals("layout/fragment_album_list_0")) {
          return R.layout.fragment_album_list;
        }
        break;
      }
      case -1730467983:  {
        if(tag.equals("layout/item_juror_profile_info_0")) {
          return R.layout.item_juror_profile_info;
        }
        break;
      }
      case -1701128765:  {
        if(tag.equals("layout/item_news_header_0")) {
          return R.layout.item_news_header;
        }
        break;
      }
      case -1600018296:  {
        if(tag.equals("layout/item_picture_0")) {
          return R.layout.item_picture;
        }
        break;
      }
      case -1532317298:  {
        if(tag.equals("layout/item_messages_login_footer_0")) {
          return R.layout.item_messages_login_footer;
        }
        break;
      }
      // Worked case: the tag "layout/item_news_0" enters here, equals matches, and
      // R.layout.item_news comes back. getDataBinder then maps that id to ItemNewsBinding.bind.
      case -1455977205:  {
        if(tag.equals("layout/item_news_0")) {
          return R.layout.item_news;
        }
        break;
      }
      case -1448374095:  {
        if(tag.equals("layout/item_juror_team_member_0")) {
          return R.layout.item_juror_team_member;
        }
        break;
      }
      case -1428084901:  {
        if(tag.equals("layout/item_profile_header_0")) {
          return R.layout.item_profile_header;
        }
        break;
      }
      case -1389197371:  {
        if(tag.equals("layout/item_news_content_0")) {
          return R.layout.item_news_content;
        }
        break;
      }
      case -1231012428:  {
        if(tag.equals("layout/fragment_challenger_profile_0")) {
          return R.layout.fragment_challenger_profile;
        }
        break;
      }
      case -1219541195:  {
        if(tag.equals("layout/item_juror_team_list_0")) {
          return R.layout.item_juror_team_list;
        }
        break;
      }
      case -1197572976:  {
        if(tag.equals("layout/item_home_the_four_header_0")) {
          return R.layout.item_home_the_four_header;
        }
        break;
      }
      case -1115993926:  {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1107492892:  {
        if(tag.equals("layout/fragment_participant_profile_0")) {
          return R.layout.fragment_participant_profile;
        }
        break;
      }
      case -1054633617:  {
        if(tag.equals("layout/item_participant_vote_fb_0")) {
          return R.layout.item_participant_vote_fb;
        }
        break;
      }
      case -987318412:  {
        if(tag.equals("layout/item_juror_0")) {
          return R.layout.item_juror;
        }
        break;
      }
      case -982038214:  {
        if(tag.equals("layout/fragment_menu_0")) {
          return R.layout.fragment_menu;
        }
        break;
      }
      case -941622389:  {
        if(tag.equals("layout/item_home_participant_0")) {
          return R.layout.item_home_participant;
        }
        break;
      }
      case -881375579:  {
        if(tag.equals("layout/fragment_news_article_0")) {
          return R.layout.fragment_news_article;
        }
        break;
      }
      case -875993406:  {
        if(tag.equals("layout/fragment_video_0")) {
          return R.layout.fragment_video;
        }
        break;
      }
      case -856519645:  {
        if(tag.equals("layout/fragment_no_connection_0")) {
          return R.layout.fragment_no_connection;
        }
        break;
      }
      case -657181703:  {
        if(tag.equals("layout/item_album_0")) {
          return R.layout.item_album;
        }
        break;
      }
      case -568989465:  {
        if(tag.equals("layout/fragment_messages_0")) {
          return R.layout.fragment_messages;
        }
        break;
      }
      case -507236689:  {
        if(tag.equals("layout/item_home_pictures_header_0")) {
          return R.layout.item_home_pictures_header;
        }
        break;
      }
      case -470788388:  {
        if(tag.equals("layout/item_profile_header_action_0")) {
          return R.layout.item_profile_header_action;
        }
        break;
      }
      case -461846509:  {
        if(tag.equals("layout/item_home_video_0")) {
          return R.layout.item_home_video;
        }
        break;
      }
      case -460897486:  {
        if(tag.equals("layout/fragment_jury_list_0")) {
          return R.layout.fragment_jury_list;
        }
        break;
      }
      case -399362156:  {
        if(tag.equals("layout/fragment_vote_videos_0")) {
          return R.layout.fragment_vote_videos;
        }
        break;
      }
      case -277527388:  {
        if(tag.equals("layout/fragment_sign_up_0")) {
          return R.layout.fragment_sign_up;
        }
        break;
      }
      case -275582595:  {
        if(tag.equals("layout/fragment_video_list_0")) {
          return R.layout.fragment_video_list;
        }
        break;
      }
      case -191095471:  {
        if(tag.equals("layout/item_news_footer_0")) {
          return R.layout.item_news_footer;
        }
        break;
      }
      case -176754092:  {
        if(tag.equals("layout/item_home_participant_list_0")) {
          return R.layout.item_home_participant_list;
        }
        break;
      }
      case -144578026:  {
        if(tag.equals("layout/item_home_banner_0")) {
          return R.layout.item_home_banner;
        }
        break;
      }
      // The underscore-prefixed template layout uses the same "layout/" prefix and "_0" suffix as
      // the rest. Its case sits here only because of where its hash value falls in the order.
      case -114881436:  {
        if(tag.equals("layout/_autobind_template_0")) {
          return R.layout._autobind_template;
        }
        break;
      }
      case -80383090:  {
        if(tag.equals("layout/item_possible_challengers_0")) {
          return R.layout.item_possible_challengers;
        }
        break;
      }
      case -35098605:  {
        if(tag.equals("layout/item_footer_0")) {
          return R.layout.item_footer;
        }
        break;
      }
      case -33801490:  {
        if(tag.equals("layout/item_home_user_video_list_0")) {
          return R.layout.item_home_user_video_list;
        }
        break;
      }
      case -17211136:  {
        if(tag.equals("layout/item_juror_news_0")) {
          return R.layout.item_juror_news;
        }
        break;
      }
      case -12565640:  {
        if(tag.equals("layout/item_home_participant_eliminated_0")) {
          return R.layout.item_home_participant_eliminated;
        }
        break;
      }
      // This is the first case with a positive constant. hashCode can yield any int, so the sign
      // of a constant carries no meaning about its layout.
      case 16966939:  {
        if(tag.equals("layout/fragment_juror_profile_0")) {
          return R.layout.fragment_juror_profile;
        }
        break;
      }
      case 32806522:  {
        if(tag.equals("layout/item_home_save_participants_0")) {
          return R.layout.item_home_save_participants;
        }
        break;
      }
      case 55303791:  {
        if(tag.equals("layout/item_separator_0")) {
          return R.layout.item_separator;
        }
        break;
      }
      case 79743937:  {
        if(tag.equals("layout/item_home_finalist_list_0")) {
          return R.layout.item_home_finalist_list;
        }
        break;
      }
      case 98971886:  {
        if(tag.equals("layout/fragment_write_message_0")) {
          return R.layout.fragment_write_message;
        }
        break;
      }
      case 200771649:  {
        if(tag.equals("layout/fragment_floating_player_0")) {
          return R.layout.fragment_floating_player;
        }
        break;
      }
      case 302336615:  {
        if(tag.equals("layout/item_challenger_0")) {
          return R.layout.item_challenger;
        }
        break;
      }
      case 321248012:  {
        if(tag.equals("layout/activity_init_0")) {
          return R.layout.activity_init;
        }
        break;
      }
      case 352201981:  {
        if(tag.equals("layout/item_participant_0")) {
          return R.layout.item_participant;
        }
        break;
      }
      case 423753077:  {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 617040797:  {
        if(tag.equals("layout/item_participant_friend_voted_0")) {
          return R.layout.item_participant_friend_voted;
        }
        break;
      }
      case 652734862:  {
        if(tag.equals("layout/item_participant_share_vote_0")) {
          return R.layout.item_participant_share_vote;
        }
        break;
      }
      case 716011269:  {
        if(tag.equals("layout/item_video_0")) {
          return R.layout.item_video;
        }
        break;
      }
      case 861332029:  {
        if(tag.equals("layout/item_home_news_0")) {
          return R.layout.item_home_news;
        }
        break;
      }
      case 880163952:  {
        if(tag.equals("layout/item_view_messages_0")) {
          return R.layout.item_view_messages;
        }
        break;
      }
      case 993704072:  {
        if(tag.equals("layout/item_participant_profile_info_0")) {
          return R.layout.item_participant_profile_info;
        }
        break;
      }
      case 1028642649:  {
        if(tag.equals("layout/item_home_tu_esti_jurat_banner_0")) {
          return R.layout.item_home_tu_esti_jurat_banner;
        }
        break;
      }
      case 1099497620:  {
        if(tag.equals("layout/item_home_vote_0")) {
          return R.layout.item_home_vote;
        }
        break;
      }
      case 1111186500:  {
        if(tag.equals("layout/item_profile_messages_login_0")) {
          return R.layout.item_profile_messages_login;
        }
        break;
      }
      case 1117800958:  {
        if(tag.equals("layout/fragment_settings_0")) {
          return R.layout.fragment_settings;
        }
        break;
      }
      case 1118281797:  {
        if(tag.equals("layout/fragment_participant_list_0")) {
          return R.layout.fragment_participant_list;
        }
        break;
      }
      case 1135428975:  {
        if(tag.equals("layout/item_profile_video_0")) {
          return R.layout.item_profile_video;
        }
        break;
      }
      case 1201296499:  {
        if(tag.equals("layout/item_juror_picture_0")) {
          return R.layout.item_juror_picture;
        }
        break;
      }
      case 1300014161:  {
        if(tag.equals("layout/item_home_news_header_0")) {
          return R.layout.item_home_news_header;
        }
        break;
      }
      case 1328499041:  {
        if(tag.equals("layout/item_profile_news_0")) {
          return R.layout.item_profile_news;
        }
        break;
      }
      case 1367214020:  {
        if(tag.equals("layout/item_participant_profile_vote_0")) {
          return R.layout.item_participant_profile_vote;
        }
        break;
      }
      case 1678450440:  {
        if(tag.equals("layout/item_participant_vote_sms_0")) {
          return R.layout.item_participant_vote_sms;
        }
        break;
      }
      case 1765734300:  {
        if(tag.equals("layout/item_participant_vote_not_yet_active_0")) {
          return R.layout.item_participant_vote_not_yet_active;
        }
        break;
      }
      case 1771182609:  {
        if(tag.equals("layout/fragment_news_list_0")) {
          return R.layout.fragment_news_list;
        }
        break;
      }
      case 1880669100:  {
        if(tag.equals("layout/item_home_videos_header_0")) {
          return R.layout.item_home_videos_header;
        }
        break;
      }
      case 1969062634:  {
        if(tag.equals("layout/item_messages_header_0")) {
          return R.layout.item_messages_header;
        }
        break;
      }
      case 1973760510:  {
        if(tag.equals("layout/item_home_finalist_0")) {
          return R.layout.item_home_finalist;
        }
        break;
      }
      case 2028438642:  {
        if(tag.equals("layout/item_profile_picture_0")) {
          return R.layout.item_profile_picture;
        }
        break;
      }
      case 2045716245:  {
        if(tag.equals("layout/item_album_header_0")) {
          return R.layout.item_album_header;
        }
        break;
      }
      // This is the last and largest constant. A tag whose hash is above it, or falls between
      // listed constants, matches no case and drops through to return 0.
      case 2126658225:  {
        if(tag.equals("layout/item_home_user_video_0")) {
          return R.layout.item_home_user_video;
        }
        break;
      }
    }
    // 0 is the result for null tags, unmatched tags and hash collisions that fail equals. It is
    // not a valid Android resource id, so it cannot be mistaken for a real layout, and
    // getDataBinder returns null for it.
    return 0;
  }

  /**
   * Turns a binding-variable id back into its name by array position. For example, id 0 gives
   * "_all", id 1 gives "activePath" and id 24 gives "item". Ids are plain indexes, so they stay
   * correct only while the table keeps its order.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked so that a bad id returns null instead of throwing
    // ArrayIndexOutOfBoundsException. The table holds 97 names, so valid ids run from 0 to 96, and
    // both -1 and 97 give null. Reading sKeys here is what first initialises InnerBrLookup.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      // null is the only signal for an out-of-range id; no exception is thrown.
      return null;
    }
    // Returns the array element itself. For example, id 96 gives "voted", the last entry.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Kept in a nested class so the JVM builds the table on first use of InnerBrLookup, which is the
   * first convertBrIdToString call, rather than when DataBinderMapper loads. No other method reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * The names are in character-code order. That puts "_all" before every lowercase name, and
     * "voteTheFourMember" before "voted" because uppercase letters sort before lowercase. Position
     * is the id, so inserting a name shifts every later id by one, and any ids passed to
     * convertBrIdToString must shift with it.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"activePath"
      ,"activity"
      ,"addVideoClickListener"
      ,"albums"
      ,"antenaPlayActive"
      ,"appVersion"
      ,"cacheDate"
      ,"canExpand"
      ,"cancelSendingVideoClickListener"
      ,"challengerUpload"
      ,"clickListener"
      ,"closeListener"
      ,"dataLoaded"
      ,"empty"
      ,"expandListener"
      ,"expanded"
      ,"facebookLoginListener"
      ,"facebookShareClickListener"
      ,"fragment"
      ,"fullscreen"
      ,"hasVideo"
      ,"holder"
      ,"homepageParticipantData"
      ,"item"
      ,"itemClickedListener"
      ,"items"
      ,"jurorClickListener"
      ,"jurors"
      ,"linkingLoading"
      ,"liveVideoPlaying"
      ,"loading"
      ,"loggedIn"
      ,"loginClickListener"
      ,"loginText"
      ,"loginWithFacebook"
      ,"logoutClickListener"
      ,"messages"
      ,"newsItems"
      ,"onFacebookLoginClickListener"
      ,"onFacebookShareClicked"
      ,"onVoteClicked"
      ,"ownProfile"
      ,"participantClickListener"
      ,"participantClickedListener"
      ,"participants"
      ,"pictureList"
      ,"playerHeight"
      ,"playerVisible"
      ,"playing"
      ,"progressValue"
      ,"rating"
      ,"ratingBarChangeListener"
      ,"ratingDescription"
      ,"refreshing"
      ,"removeVideoOnClickListener"
      ,"retryListener"
      ,"scrollLoading"
      ,"seeAllVideos"
      ,"seeChallenger"
      ,"seeContestants"
      ,"seeFourMember"
      ,"sendMessageListener"
      ,"sendVideoClickListener"
      ,"shareWithFacebook"
      ,"showStartSubscribed"
      ,"signUp"
      ,"subTitle"
      ,"title"
      ,"toggleFullscreenListener"
      ,"totalVideoSizeMb"
      ,"tvShowClickListener"
      ,"user"
      ,"userAvatar"
      ,"userAvatarUrl"
      ,"userClickListener"
      ,"userJuror"
      ,"userLoggedIn"
      ,"userName"
      ,"videoClickListener"
      ,"videoClicked"
      ,"videoDetails"
      ,"videoInfo"
      ,"videoSent"
      ,"videoSentOkClickListener"
      ,"videoThumbnailUri"
      ,"videos"
      ,"viewMessagesClickListener"
      ,"viewModel"
      ,"vote"
      ,"voteChallenger"
      ,"voteClickListener"
      ,"voteDescription"
      ,"voteLoading"
      ,"voteStartSubscribed"
      ,"voteTheFourMember"
      ,"voted"
    };
  }
}

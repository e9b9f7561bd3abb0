/*
 * Combines the poll, question, campaign and post action listeners into one interface that a single
 * object can implement.
 */
package app.home

import app.poll.adapter.PollActionListener
import app.poll.adapter.QuestionActionListener
import app.campaign.adapter.CampaignActionListener
import app.community.adapter.PostActionListener

interface AppContract : PollActionListener, QuestionActionListener,
  CampaignActionListener, PostActionListener

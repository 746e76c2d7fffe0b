package com.belvavia.zjh.pop.hall;

import java.util.Comparator;

class FriendSorter implements Comparator
{
  final FriendsPop pop;

  FriendSorter(FriendsPop paramFriendsPop)
  {
    this.pop = paramFriendsPop;
  }

  /**
   * Orders by status, highest first. Collections.sort is stable, so ties keep the server order.
   */
  public int compare(Object paramObject1, Object paramObject2)
  {
    FriendsPop.FriendEntity localFriendEntity1 = (FriendsPop.FriendEntity)paramObject1;
    FriendsPop.FriendEntity localFriendEntity2 = (FriendsPop.FriendEntity)paramObject2;
    return localFriendEntity2.status - localFriendEntity1.status;
  }
}

package com.belvavia.zjh.pop.hall;

import java.util.Comparator;

class EnemySorter implements Comparator
{
  final FriendsPop pop;

  EnemySorter(FriendsPop paramFriendsPop)
  {
    this.pop = paramFriendsPop;
  }

  /**
   * Orders by emy, highest first. Collections.sort is stable, so ties keep the map's iteration
   * order.
   */
  public int compare(Object paramObject1, Object paramObject2)
  {
   FriendsPop.EnemyEntity localFriendEntity1 = (FriendsPop.EnemyEntity)paramObject1;
   FriendsPop.EnemyEntity localFriendEntity2 = (FriendsPop.EnemyEntity)paramObject2;
    return localFriendEntity2.emy - localFriendEntity1.emy;
  }
}

/*
 * Orders enemy entries by their emy value, highest first, by subtracting the first entry's value
 * from the second's.
 */
package com.belvavia.zjh.pop.hall;

import java.util.Comparator;

class EnemySorter implements Comparator
{
  final FriendsPop pop;

  EnemySorter(FriendsPop pop)
  {
    this.pop = pop;
  }

  public int compare(Object o1, Object o2)
  {
   FriendsPop.EnemyEntity enemy1 = (FriendsPop.EnemyEntity)o1;
   FriendsPop.EnemyEntity enemy2 = (FriendsPop.EnemyEntity)o2;
    return enemy2.emy - enemy1.emy;
  }
}

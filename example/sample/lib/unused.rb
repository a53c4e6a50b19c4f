# Not loaded by the run.
def unused
  42
end
